/*
 * Wraps a JVM internal class name, which uses slashes between packages and '$' between nested
 * classes, and converts it to and from dotted qualified names. Three static factories build
 * instances from a ClassId, a plain dotted name or an existing internal name. Only the internal
 * name string decides equality, hashing and toString. Null arguments and null results go to
 * $$$reportNull$$$0, which throws with a message naming the parameter or the method.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

/**
 * A whole set of differences between fqname and internal names:
 * <p>
 * 1. Inner class has following FQ name: enclosing.class.name
 * 2. `$` for name of inner class in internal name.
 * <p>
 */
public class JvmClassName {

    /**
     * Package dots become slashes and nested-class dots become '$'. Package a.b with relative name
     * Outer.Inner gives a/b/Outer$Inner; in the root package the result is just Outer$Inner.
     */
    @NotNull
    public static JvmClassName byClassId(@NotNull ClassId classId) {
        if (classId == null) {
            $$$reportNull$$$0(1);
        }

        FqName packageFqName = classId.getPackageFqName();
        String //
                prefixPart =
                classId.getRelativeClassName().asString().replace('.', '$'); // Inner classes are dealt with in a special way in internal names
        if (packageFqName.isRoot()) {
            return new JvmClassName(prefixPart);
        }
        String //
                packageFqNamePrefix =
                packageFqName.asString().replace('.', '/');
        return new JvmClassName(packageFqNamePrefix + '/' + prefixPart);
    }

    /**
     * Every dot becomes a slash, so nested classes are treated like package segments:
     * a.b.Outer.Inner gives a/b/Outer/Inner. The given name is also stored in packageFqName.
     */
    @NotNull
    public static JvmClassName byFqNameWithoutInnerClasses(@NotNull FqName fqName) {
        if (fqName == null) {
            $$$reportNull$$$0(2);
        }

        JvmClassName answer = new JvmClassName(fqName.asString().replace('.', '/'));
        answer.packageFqName = fqName;
        return answer;
    }

    @NotNull
    public static JvmClassName byInternalName(@NotNull String internalName) {
        if (internalName == null) {
            $$$reportNull$$$0(0);
        }

        return new JvmClassName(internalName);
    }

    private final String internalName;
    private FqName packageFqName;

    /**
     * Private, so instances come only from the factories. The string is stored as given, with no
     * format check.
     */
    private JvmClassName(@NotNull String internalName) {
        if (internalName == null) {
            $$$reportNull$$$0(5);
        }

        this.internalName = internalName;
    }

    @NotNull
    public String getInternalName() {
        String //
                result
                =
                internalName;
        if (result == null) {
            $$$reportNull$$$0(8);
        }
        return result;
    }

    /**
     * Only slashes are converted, so '$' survives: a/b/Outer$Inner becomes a.b.Outer$Inner.
     */
    @NotNull
    public FqName getFqName() {
        return new FqName(internalName.replace('/', '.'));
    }

    /**
     * Computed from the internal name up to its last slash, not from the packageFqName field. For
     * example, a/b/Outer$Inner gives a.b, and a name with no slash gives the root name.
     */
    @NotNull
    public FqName getPackageFqName() {
        int index =
                internalName.lastIndexOf("/");
        if (index == -1) {
            FqName //
                    root
                    =
                    FqName.ROOT;
            if (root == null) {
                $$$reportNull$$$0(7);
            }
            return root;
        }
        return new FqName(internalName.substring(0, index).replace('/', '.'));
    }

    /**
     * Equality needs the exact same runtime class and the same internal name; packageFqName plays
     * no part, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return internalName.equals(((JvmClassName) o).internalName);
    }

    @Override
    public int hashCode() {
        return internalName.hashCode();
    }

    @Override
    public String toString() {
        return internalName;
    }

    private static /* synthetic */ void $$$reportNull$$$0(int i) {
        Object[] formatArgs;
        Object[] args;
        String template;
        String className;

        if (i == 3 || i == 6 || i == 7 || i == 8) {
            args = new Object[2];
            className =
                    "kotlin/reflect/jvm/internal/impl/resolve/jvm/JvmClassName";
        } else {
            args = new Object[3];
            className =
                    "kotlin/reflect/jvm/internal/impl/resolve/jvm/JvmClassName";
        }

        switch (i) {
            case 1:
                args[0] = "classId";
                break;
            case 2:
            case 4:
                args[0] = "fqName";
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                args[0] = className;
                break;
            default:
                args[0] = "internalName";
                break;
        }

        if (i == 3) {
            args[1] = "byFqNameWithoutInnerClasses";
        } else if (i != 6) {
            if (i != 7) {
                if (i != 8) {
                    args[1] = className;
                } else {
                    args[1] = "getInternalName";
                }
            } else {
                args[1] = "getPackageFqName";
            }
        } else {
            args[1] = "getFqNameForClassNameWithoutDollars";
        }

        switch (i) {
            case 1:
                args[2] = "byClassId";
                break;
            case 2:
            case 4:
                args[2] = "byFqNameWithoutInnerClasses";
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                break;
            case 5:
                args[2] = "<init>";
                break;
            default:
                args[2] = "byInternalName";
                break;
        }

        if (i == 3 || i == 6 || i == 7 || i == 8) {
            formatArgs = args;
            template = "@NotNull method %s.%s must not return null";
        } else {
            formatArgs = args;
            template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }

        String format = String.format(template, formatArgs);

        switch (i) {
            case 3:
            case 6:
            case 7:
            case 8:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }
}
