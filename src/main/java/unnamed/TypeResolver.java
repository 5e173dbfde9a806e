package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeResolver {

    /**
     * 从参数化的超类中获取泛型实际类型
     *
     * <p>
     * 示例:
     * 参数化的超类 MyClass extends MyParentClass<Integer, String>
     * 其中  <T1, T2> 参数化
     * 如果要获得 Integer， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 0);
     * 如果要获得 String， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 1);
     * ExactTypeArgSpec 只使用第一个声明，position没有作用；
     * 否则各声明的position须依次为 0, 1, 2 ...，逐层选取泛型参数
     * </p>
     *
     * <p>
     * 等同于<code>Class<?> cls = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];</code>
     * </p>
     *
     * @param self 当前实例化的类对象
     * @param specs 获取泛型参数的声明过程，详见  {@link TypeArgSpec}
     * @return 返回的实际参数化的泛型类型
     */
    public static Class<?> getSuperclassTypeArgument(Class<?> self, List<TypeArgSpec> specs) {
        if (hasGenericSuperclass(self) && specs != null && !specs.isEmpty()) {
            validatePositions(specs);
            TypeArgSpec spec = specs.get(0);
            boolean isRawType = spec instanceof ExactTypeArgSpec;
            int maxPosition = specs.size();
            return resolveTypeArgClass(self.getGenericSuperclass(), 0, maxPosition, isRawType, specs);
        } else {
            return null;
        }
    }

    private static void validatePositions(List<TypeArgSpec> specs) {
        if (specs == null || specs.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        TypeArgSpec first = specs.get(0);
        if (first instanceof ExactTypeArgSpec) {
            return;
        }
        for (int i = 0, len = specs.size(); i < len; i++) {
            TypeArgSpec spec = specs.get(i);
            if (i != spec.position) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }

    @Deprecated
    @SuppressWarnings("unused")
    private static Class<?> resolveTypeArg(Type type, int currPosition, int maxPosition, boolean isRawType, List<TypeArgSpec> specs) {
        if (isRawType) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
        } else {
            if (currPosition >= maxPosition) {
                if (type instanceof Class) {
                    return (Class<?>) type;
                }
                if (type instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType)type).getRawType();
                }
            }
        }

        TypeArgSpec spec = isRawType ? specs.get(0) : specs.get(currPosition);
        if (type instanceof ParameterizedType) {
            Type[] typeArguments = ((ParameterizedType)type).getActualTypeArguments();
            int typeArgLength = typeArguments.length;
            if (spec.argumentIndex >= 0 && spec.argumentIndex < typeArgLength) {
                return resolveTypeArg(typeArguments[spec.argumentIndex], currPosition + 1, maxPosition, isRawType, specs);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private static Class<?> resolveTypeArgClass(Type type, int currPosition, int maxPosition, boolean isRawType, List<TypeArgSpec> specs) {
        if (!isRawType && currPosition >= maxPosition) {
        } else {
            TypeArgSpec spec = isRawType ? specs.get(0) : specs.get(currPosition);
            if (type instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType)type).getActualTypeArguments();
                int typeArgLength = typeArguments.length;
                if (spec.argumentIndex >= 0 && spec.argumentIndex < typeArgLength) {
                    return resolveTypeArgClass(typeArguments[spec.argumentIndex], currPosition + 1, maxPosition, isRawType, specs);
                } else {
                    return null;
                }
            }
        }

        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType)type).getRawType();
        }

        return null;
    }
    /**
     * 从参数化的超类中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的超类 MyClass extends MyParentClass<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入 0;<br>
     * 如果要获得 String， 传入 1;</p>
     *
     * @param self 当前实例化的类对象
     * @param specs 泛型参数的下标
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getSuperclassArgument(Class<?> self, int specs) {
        if (null == self) {
            return null;
        }

        List<TypeArgSpec> typeArgSpecs = new ArrayList<>(1);
        typeArgSpecs.add(new ExactTypeArgSpec(Integer.MAX_VALUE, specs));
        return getSuperclassTypeArgument(self, typeArgSpecs);
    }

    /**
     * 从参数化的超类中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的超类 MyClass extends MyParentClass<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入 0;<br>
     * 如果要获得 String， 传入 1;</p>
     *
     * @param self 当前实例对象
     * @param specs 泛型参数的下标
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getSuperclassArgument(Object self, int specs) {
        if (null == self) {
            return null;
        }

        return getSuperclassArgument(self.getClass(), specs);
    }

    /**
     * 从参数化的超类中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的超类 MyClass extends MyParentClass<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 0);<br>
     * 如果要获得 String， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 1);</p>
     *
     * @param self 当前实例对象
     * @param specs 获取泛型参数的声明过程，详见  {@link TypeArgSpec}
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getSuperclassArgument(Object self, List<TypeArgSpec> specs) {
        if (null == self) {
            return null;
        }
        return getSuperclassTypeArgument(self.getClass(), specs);
    }

    /**
     * 从参数化的接口中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的接口 MyClass implements MyInterface<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入 0;<br>
     * 如果要获得 String， 传入 1;</p>
     *
     * @param self 当前实例化的类对象
     * @param genericInterfacePosition 第几个接口
     * @param specs 泛型参数的下标
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getInterfaceArgument(Class<?> self, int genericInterfacePosition, int specs) {
        if (null == self) {
            return null;
        }

        List<TypeArgSpec> typeArgSpecs = new ArrayList<>(1);
        typeArgSpecs.add(new ExactTypeArgSpec(Integer.MAX_VALUE, specs));
        return getInterfaceArgument(self, genericInterfacePosition, typeArgSpecs);
    }

    /**
     * 从参数化的接口中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的接口 MyClass implements MyInterface<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入 0;<br>
     * 如果要获得 String， 传入 1;</p>
     *
     * @param self 当前实例对象
     * @param genericInterfacePosition 第几个接口
     * @param specs 泛型参数的下标
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getInterfaceArgument(Object self, int genericInterfacePosition, int specs) {
        if (null == self) {
            return null;
        }

        return getInterfaceArgument(self.getClass(), genericInterfacePosition, specs);
    }

    /**
     * 从参数化的接口中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的接口 MyClass implements MyInterface<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 0);<br>
     * 如果要获得 String， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 1);</p>
     *
     * @param self 当前实例对象
     * @param genericInterfacePosition 第几个接口
     * @param specs 获取泛型参数的声明过程，详见  {@link TypeArgSpec}
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getInterfaceArgument(Object self, int genericInterfacePosition, List<TypeArgSpec> specs) {
        if (null == self) {
            return null;
        }
        return getInterfaceArgument(self.getClass(), genericInterfacePosition, specs);
    }

    /**
     * 从参数化的接口中获取泛型实际类型<br>
     *
     * <p>示例：<br>
     * 参数化的接口 MyClass implements MyInterface<Integer, String><br>
     * 其中  <T1, T2> 参数化<br>
     * 如果要获得 Integer， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 0);<br>
     * 如果要获得 String， 传入的 new ExactTypeArgSpec(Integer.MAX_VALUE, 1);</p>
     *
     * @param self 当前实例化的类对象
     * @param genericInterfacePosition 第几个接口
     * @param specs 获取泛型参数的声明过程，详见  {@link TypeArgSpec}
     * @return 实际参数化的泛型类型
     */
    public static Class<?> getInterfaceArgument(Class<?> self, int genericInterfacePosition, List<TypeArgSpec> specs) {
        if (hasGenericInterfaces(self) && specs != null && !specs.isEmpty()) {
            Type[] genericTypes = self.getGenericInterfaces();
            int interfaceLength = genericTypes.length;

            if (genericInterfacePosition >= 0 && genericInterfacePosition < interfaceLength) {
                validatePositions(specs);
                TypeArgSpec spec = specs.get(0);
                boolean isRawType = spec instanceof ExactTypeArgSpec;
                int maxPosition = specs.size();
                return resolveTypeArgClass(genericTypes[genericInterfacePosition], 0, maxPosition, isRawType, specs);
            }
        }

        return null;
    }

    /**
     * 测试类对象是否有泛型超类
     *
     * @param self 类对象
     * @return 如果有泛型超类，则返回true
     */
    public static boolean hasGenericSuperclass(Class<?> self) {
        if (null == self) {
            return false;
        }
        return self.getGenericSuperclass() instanceof ParameterizedType;
    }

    /**
     * 测试类对象是否实现了接口
     *
     * @param self 类对象
     * @return 如果实现了接口，则返回true
     */
    public static boolean hasGenericInterfaces(Class<?> self) {
        if (null == self) {
            return false;
        }
        Type[] types = self.getGenericInterfaces();
        return types != null && types.length > 0;
    }

    /**
     * 测试实例对象的类是否有泛型超类
     *
     * @param self 实例对象
     * @return 如果有泛型超类，则返回true
     */
    public static boolean hasGenericSuperclass(Object self) {
        if (null == self) {
            return false;
        }
        return hasGenericSuperclass(self.getClass());
    }

    /**
     * 测试实例对象的类是否实现了接口
     *
     * @param self 实例对象
     * @return 如果实现了接口，则返回true
     */
    public static boolean hasGenericInterfaces(Object self) {
        if (null == self) {
            return false;
        }
        return hasGenericInterfaces(self.getClass());
    }


    public static class TypeArgSpec {
        public TypeArgSpec() {
        }

        public TypeArgSpec(int position, int argumentIndex) {
            this.position = position;
            this.argumentIndex = argumentIndex;
        }

        public int position;
        public int argumentIndex;
    }

    public static class ExactTypeArgSpec extends TypeArgSpec {
        public ExactTypeArgSpec(int position, int argumentIndex) {
            this.position = position;
            this.argumentIndex = argumentIndex;
        }
    }
}
