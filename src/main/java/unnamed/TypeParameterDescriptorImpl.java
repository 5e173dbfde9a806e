/*
 * Describes a type parameter whose upper bounds are gathered in a mutable phase and then frozen.
 * Factories reject null arguments with a numbered throwException code, then build through the
 * private constructor, which hands everything except the loop reporter to the superclass ta3. The
 * life cycle is strict: addUpperBound is allowed only before initialize, resolveUpperBounds only
 * after it, and initialize runs once. Breaking this order throws IllegalStateException.
 * createWithDefaultBound performs the whole sequence with one bound taken from the containing
 * declaration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeParameterDescriptorImpl extends ta3 {
    /**
     * Starts with capacity one and grows if more bounds are added. Duplicates are not filtered
     * out.
     */
    private final List<mq3> upperBounds = new ArrayList<mq3>(1);
    private boolean initialized = false;

    /**
     * May be null, in which case reportSupertypeLoopError drops the error. The eight-argument
     * factory always passes null.
     */
    @Nullable private final TypeErrorReporter<mq3, Void> supertypeLoopsReporter;

    private void addBound(mq3 bound) {
        if (NodeConnections.shouldSkip(bound)) {
            return; // bounds rejected by the check are not recorded
        }

        upperBounds.add(bound);
    }

    /**
     * Null checks here use codes 12 to 18. The reporter is the only argument allowed to be null.
     */
    public static TypeParameterDescriptorImpl createForFurtherModification(
            @NotNull ContainingDeclaration containingDeclaration,
            @NotNull AnnotationSet annotations,
            boolean reified,
            @NotNull Variance variance,
            @NotNull DescriptorName name,
            int index,
            @NotNull q93 source,
            @Nullable TypeErrorReporter<mq3, Void> supertypeLoopsReporter,
            @NotNull t93 supertypeLoopsResolver,
            @NotNull mp3 storageManager
    ) {
        if (containingDeclaration == null) {
            throwException(12);
        }
        if (annotations == null) {
            throwException(13);
        }
        if (variance == null) {
            throwException(14);
        }
        if (name == null) {
            throwException(15);
        }
        if (source == null) {
            throwException(16);
        }
        if (supertypeLoopsResolver == null) {
            throwException(17);
        }
        if (storageManager == null) {
            throwException(18);
        }

        return new TypeParameterDescriptorImpl(containingDeclaration, annotations, reified, variance, name, index, source,
                                               supertypeLoopsReporter, supertypeLoopsResolver, storageManager);
    }

    public static TypeParameterDescriptorImpl createForFurtherModification(
            @NotNull ContainingDeclaration containingDeclaration,
            @NotNull AnnotationSet annotations,
            boolean reified,
            @NotNull Variance variance,
            @NotNull DescriptorName name,
            int index,
            @NotNull q93 source,
            @NotNull mp3 storageManager) {
        if (containingDeclaration == null) {
            throwException(6);
        }
        if (annotations == null) {
            throwException(7);
        }
        if (variance == null) {
            throwException(8);
        }
        if (name == null) {
            throwException(9);
        }
        if (source == null) {
            throwException(10);
        }
        if (storageManager == null) {
            throwException(11);
        }

        // Defaults to no loop reporter and to t93.OooO00o.OooO00o as the loop resolver.
        return createForFurtherModification(containingDeclaration, annotations, reified, variance, name, index, source, null, t93.OooO00o.OooO00o, storageManager);
    }

    @NotNull
    public static v93 createWithDefaultBound(
            @NotNull ContainingDeclaration containingDeclaration,
            @NotNull AnnotationSet annotations,
            boolean reified,
            @NotNull Variance variance,
            @NotNull DescriptorName name,
            int index,
            @NotNull mp3 storageManager
    ) {
        if (containingDeclaration == null) {
            throwException(0);
        }
        if (annotations == null) {
            throwException(1);
        }
        if (variance == null) {
            throwException(2);
        }
        if (name == null) {
            throwException(3);
        }
        if (storageManager == null) {
            throwException(4);
        }

        TypeParameterDescriptorImpl typeParameterDescriptor = createForFurtherModification(
                containingDeclaration, annotations, reified, variance, name, index, q93.OooO00o,
                storageManager
        );
        // The bound must be added before initialize, because addUpperBound fails once the
        // descriptor is initialized. If NodeConnections.shouldSkip rejects the bound, the
        // descriptor ends up with no bounds.
        typeParameterDescriptor.addUpperBound(DescriptorUtilsKt.OooO0oO(containingDeclaration).OooOoO0());
        typeParameterDescriptor.initialize();
        if (typeParameterDescriptor == null) {
            throwException(5);
        }
        return typeParameterDescriptor;
    }

    private TypeParameterDescriptorImpl(
            @NotNull ContainingDeclaration containingDeclaration,
            @NotNull AnnotationSet annotations,
            boolean reified,
            @NotNull Variance variance,
            @NotNull DescriptorName name,
            int index,
            @NotNull q93 source,
            @Nullable TypeErrorReporter<mq3, Void> supertypeLoopsReporter,
            @NotNull t93 supertypeLoopsChecker,
            @NotNull mp3 storageManager
    ) {
        super(storageManager, containingDeclaration, annotations, name, variance, reified, index, source, supertypeLoopsChecker);
        // Java runs the superclass constructor first, so these checks fire only after ta3 has
        // received the arguments.
        if (containingDeclaration == null) {
            throwException(19);
        }
        if (annotations == null) {
            throwException(20);
        }
        if (variance == null) {
            throwException(21);
        }
        if (name == null) {
            throwException(22);
        }
        if (source == null) {
            throwException(23);
        }
        if (supertypeLoopsChecker == null) {
            throwException(24);
        }
        if (storageManager == null) {
            throwException(25);
        }

        this.supertypeLoopsReporter = supertypeLoopsReporter;
    }

    private String describe() {
        // Names the parameter and its owner in the life-cycle error messages.
        return getName() + " declared in " + jl3.OooOOO0(OooO0O0_4());
    }

    private void checkNotInitialized() {
        if (initialized) {
            throw new IllegalStateException("Type parameter descriptor is already initialized: " + describe());
        }
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Type parameter descriptor is not initialized: " + describe());
        }
    }

    /**
     * A second call throws IllegalStateException, and after the first call addUpperBound refuses
     * further bounds.
     */
    public void initialize() {
        checkNotInitialized();
        initialized = true;
    }

    @Override
    @NotNull
    public List<mq3> resolveUpperBounds() {
        checkInitialized();
        // Returns the internal list itself, not a copy.
        List<mq3> upperBounds = this.upperBounds;
        if (upperBounds == null) {
            throwException(28);
        }
        return upperBounds;
    }

    @Override
    public void reportSupertypeLoopError(@NotNull mq3 type) {
        if (type == null) {
            throwException(27);
        }

        if (supertypeLoopsReporter == null) {
            return;
        }
        supertypeLoopsReporter.invoke(type);
    }

    public void addUpperBound(@NotNull mq3 bound) {
        if (bound == null) {
            throwException(26);
        }

        checkNotInitialized();
        addBound(bound);
    }

    /**
     * Each code maps to a parameter name and a method. Codes 0-4 cover createWithDefaultBound's
     * arguments, 6-11 and 12-18 the two createForFurtherModification overloads, 19-25 the
     * constructor, 26 addUpperBound and 27 reportSupertypeLoopError. Codes 5 and 28 mean a null
     * return: they use the shorter two-argument message and throw IllegalStateException. All other
     * codes throw IllegalArgumentException.
     */
    private static void throwException(int i) {
        String format = i != 5 && i != 28 ?
                        "Argument for @NotNull parameter '%s' of %s.%s must not be null" :
                        "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i != 5 && i != 28 ? 3 : 2];

        switch (i) {
            case 1:
            case 7:
            case 13:
            case 20:
                args[0] = "annotations";
                break;
            case 2:
            case 8:
            case 14:
            case 21:
                args[0] = "variance";
                break;
            case 3:
            case 9:
            case 15:
            case 22:
                args[0] = "name";
                break;
            case 4:
            case 11:
            case 18:
            case 25:
                args[0] = "storageManager";
                break;
            case 5:
            case 28:
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/TypeParameterDescriptorImpl";
                break;
            case 10:
            case 16:
            case 23:
                args[0] = "source";
                break;
            case 17:
                args[0] = "supertypeLoopsResolver";
                break;
            case 24:
                args[0] = "supertypeLoopsChecker";
                break;
            case 26:
                args[0] = "bound";
                break;
            case 27:
                args[0] = "type";
                break;
            case 0:
            case 6:
            case 12:
            case 19:
            // Unknown codes fall back to containingDeclaration here and to createWithDefaultBound
            // below.
            default:
                args[0] = "containingDeclaration";
        }

        // Example: code 15 yields "name", the class path and createForFurtherModification, so the
        // message reads "Argument for @NotNull parameter 'name' of
        // kotlin/.../TypeParameterDescriptorImpl.createForFurtherModification must not be null".
        // Code 28 yields "@NotNull method
        // kotlin/.../TypeParameterDescriptorImpl.resolveUpperBounds must not return null".
        if (i != 5) {
            if (i != 28) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/TypeParameterDescriptorImpl";
            }
            else {
                args[1] = "resolveUpperBounds";
            }
        }
        else {
            args[1] = "createWithDefaultBound";
        }

        switch (i) {
            case 5:
            case 28:
                break;
            // Both overloads share this name, so the message does not tell codes 6-11 apart from
            // codes 12-18.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                args[2] = "createForFurtherModification";
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                args[2] = "<init>";
                break;
            case 26:
                args[2] = "addUpperBound";
                break;
            case 27:
                args[2] = "reportSupertypeLoopError";
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                args[2] = "createWithDefaultBound";
        }

        String str = String.format(format, args);
        throw i != 5 && i != 28 ? new IllegalArgumentException(str) : new IllegalStateException(str);
    }
}
