/*
 * Maps protobuf-lite extensions by the pair of their containing type's default instance and field
 * number, so an extension can be found from a field number seen while parsing. The shared empty
 * registry is backed by an unmodifiable empty map. newInstance and the public constructor give
 * mutable HashMap-backed registries.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public class ExtensionRegistry {
    /**
     * Its map is Collections.emptyMap(), so calling add on this registry throws
     * UnsupportedOperationException.
     */
    private static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    private static volatile boolean initialized = false;
    private final Map<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>> extensions;

    public ExtensionRegistry() {
        this.extensions = new HashMap();
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY_REGISTRY;
    }

    public static ExtensionRegistry newInstance() {
        return new ExtensionRegistry();
    }

    public final void add(GeneratedMessageLite.GeneratedExtension<?, ?> extension) {
        // A later extension with the same containing instance and number replaces the earlier one.
        this.extensions.put(new ExtensionKey(extension.getContainingTypeDefaultInstance(), extension.getNumber()), extension);
    }

    public <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findExtensionByNumber(ContainingType containingTypeDefaultInstance, int i) {
        // Returns null when nothing is registered under that instance and number.
        return (GeneratedMessageLite.GeneratedExtension) this.extensions.get(new ExtensionKey(containingTypeDefaultInstance, i));
    }

    private ExtensionRegistry(boolean z) {
        this.extensions = Collections.emptyMap();
    }

    // Key compares the target by identity, not by equals()
    public static final class ExtensionKey {
        private final Object target;
        private final int number;

        public ExtensionKey(Object obj, int i) {
            this.target = obj;
            this.number = i;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey other = (ExtensionKey) obj;
            if (this.target == other.target && this.number == other.number) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Identity hash 2 with number 5 gives 2 × 65535 + 5 = 131075. Equal keys share both
            // instance and number, so their hashes agree even if the product overflows.
            return (System.identityHashCode(this.target) * 65535) + this.number;
        }
    }
}
