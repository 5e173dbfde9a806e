/*
 * Keeps the FqName of kotlin.suspend as one shared constant.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

/**
 * Holds well-known fully-qualified names.
 */
public final class KotlinFqNames {
    @JvmField
    @NotNull public static final FqName suspendFqName = new FqName("kotlin.suspend");
}
