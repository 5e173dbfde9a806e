package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The values one property of a target takes during an animation: its keyframe values, how to go between them, and
 * how to read and write the property (an {@link AnimatableProperty}, or the target's setter and getter by name).
 */
public class ValuesHolder implements Cloneable {
    private String propertyName;
    private AnimatableProperty property;
    private Class<?> valueType;
    private Object[] values;
    private TypeEvaluator evaluator;
    private Method setter;
    private Method getter;
    private Object animatedValue;

    private static final TypeEvaluator<Float> FLOAT_EVALUATOR = new TypeEvaluator<Float>() {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            return startValue + fraction * (endValue - startValue);
        }
    };

    private static final TypeEvaluator<Integer> INT_EVALUATOR = new TypeEvaluator<Integer>() {
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            return (int) (startValue + fraction * (endValue - startValue));
        }
    };

    private ValuesHolder(String propertyName) {
        this.propertyName = propertyName;
    }

    private ValuesHolder(AnimatableProperty property) {
        this.property = property;
        this.propertyName = property.getName();
    }

    public static ValuesHolder ofFloat(String propertyName, float... values) {
        ValuesHolder holder = new ValuesHolder(propertyName);
        holder.setFloatValues(values);
        return holder;
    }

    public static ValuesHolder ofFloat(AnimatableProperty<?, Float> property, float... values) {
        ValuesHolder holder = new ValuesHolder(property);
        holder.setFloatValues(values);
        return holder;
    }

    public static ValuesHolder ofInt(String propertyName, int... values) {
        ValuesHolder holder = new ValuesHolder(propertyName);
        holder.setIntValues(values);
        return holder;
    }

    public static ValuesHolder ofInt(AnimatableProperty<?, Integer> property, int... values) {
        ValuesHolder holder = new ValuesHolder(property);
        holder.setIntValues(values);
        return holder;
    }

    public static ValuesHolder ofObject(String propertyName, TypeEvaluator evaluator, Object... values) {
        ValuesHolder holder = new ValuesHolder(propertyName);
        holder.setObjectValues(values);
        holder.setEvaluator(evaluator);
        return holder;
    }

    public static ValuesHolder ofObject(AnimatableProperty property, TypeEvaluator evaluator, Object... values) {
        ValuesHolder holder = new ValuesHolder(property);
        holder.setObjectValues(values);
        holder.setEvaluator(evaluator);
        return holder;
    }

    public void setFloatValues(float... values) {
        valueType = float.class;
        this.values = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = values[i];
        }
    }

    public void setIntValues(int... values) {
        valueType = int.class;
        this.values = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = values[i];
        }
    }

    public void setObjectValues(Object... values) {
        valueType = values.length > 0 && values[0] != null ? values[0].getClass() : Object.class;
        this.values = values.clone();
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    /** Takes the evaluator of the value type when none was given. */
    public void init() {
        if (evaluator == null) {
            if (valueType == float.class) {
                evaluator = FLOAT_EVALUATOR;
            } else if (valueType == int.class) {
                evaluator = INT_EVALUATOR;
            }
        }
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setProperty(AnimatableProperty property) {
        this.property = property;
    }

    /** Finds how to write (and read) the property on {@code target}; a single value is taken as the end, the start read from the target. */
    public void setupSetterAndGetter(Object target) {
        if (property == null && propertyName != null && !propertyName.isEmpty()) {
            String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
            setter = findMethod(target.getClass(), "set" + suffix, valueType);
            getter = findMethod(target.getClass(), "get" + suffix);
        }
        if (values.length == 1) {
            Object start = getValue(target);
            if (start != null) {
                values = new Object[]{start, values[0]};
            }
        }
    }

    public void setupStartValue(Object target) {
        Object value = getValue(target);
        if (value != null) {
            values[0] = value;
        }
    }

    public void setupEndValue(Object target) {
        Object value = getValue(target);
        if (value != null) {
            values[values.length - 1] = value;
        }
    }

    /** Computes the value at {@code fraction} of the way through the keyframes. */
    @SuppressWarnings("unchecked")
    public void calculateValue(float fraction) {
        if (values.length == 1 || evaluator == null) {
            animatedValue = values[values.length - 1];
            return;
        }
        float position = Math.max(0f, Math.min(1f, fraction)) * (values.length - 1);
        int index = Math.min((int) position, values.length - 2);
        animatedValue = evaluator.evaluate(position - index, values[index], values[index + 1]);
    }

    @SuppressWarnings("unchecked")
    public void setAnimatedValue(Object target) {
        if (property != null) {
            property.set(target, animatedValue);
        } else if (setter != null) {
            try {
                setter.invoke(target, animatedValue);
            } catch (Exception e) {
                android.util.Log.e("ValuesHolder", "cannot set " + propertyName, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object getValue(Object target) {
        try {
            if (property != null) {
                return property.get(target);
            }
            return getter != null ? getter.invoke(target) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public ValuesHolder clone() {
        try {
            ValuesHolder copy = (ValuesHolder) super.clone();
            copy.values = values == null ? null : values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return propertyName + ": " + Arrays.toString(values);
    }
}
