package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Animator that drives a property of a target object, given either by its name
 * or by a property object.
 */
public final class PropertyObjectAnimator extends FrameDriver {
    private static final boolean DEBUG = false;

    private static final Map<String, AnimatableProperty> PROPERTY_SETTERS = new HashMap<>();

    static {
        PROPERTY_SETTERS.put("alpha", ViewProperties.ALPHA);
        PROPERTY_SETTERS.put("pivotX", ViewProperties.PIVOT_X);
        PROPERTY_SETTERS.put("pivotY", ViewProperties.PIVOT_Y);
        PROPERTY_SETTERS.put("translationX", ViewProperties.TRANSLATION_X);
        PROPERTY_SETTERS.put("translationY", ViewProperties.TRANSLATION_Y);
        PROPERTY_SETTERS.put("rotation", ViewProperties.ROTATION);
        PROPERTY_SETTERS.put("rotationX", ViewProperties.ROTATION_X);
        PROPERTY_SETTERS.put("rotationY", ViewProperties.ROTATION_Y);
        PROPERTY_SETTERS.put("scaleX", ViewProperties.SCALE_X);
        PROPERTY_SETTERS.put("scaleY", ViewProperties.SCALE_Y);
        PROPERTY_SETTERS.put("scrollX", ViewProperties.SCROLL_X);
        PROPERTY_SETTERS.put("scrollY", ViewProperties.SCROLL_Y);
        PROPERTY_SETTERS.put("x", ViewProperties.X);
        PROPERTY_SETTERS.put("y", ViewProperties.Y);
    }

    private Object target;

    private String propertyName;

    private AnimatableProperty property;

    public PropertyObjectAnimator() {
    }

    /**
     * Private utility constructor that initializes the target object and property name.
     *
     * @param target       The object whose property is to be animated.
     * @param propertyName The name of the property being animated.
     */
    private PropertyObjectAnimator(Object target, String propertyName) {
        this.target = target;
        setPropertyName(propertyName);
    }

    private <T> PropertyObjectAnimator(T target, AnimatableProperty<T, ?> property) {
        this.target = target;
        setProperty(property);
    }

    /**
     * Constructs and returns an animator that animates between float values.
     *
     * @param target       The object whose property is to be animated.
     * @param propertyName The name of the property being animated.
     * @param values       A set of values that the animation will animate between over time.
     * @return An PropertyObjectAnimator object that is set up to animate between the given values.
     */
    public static PropertyObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, propertyName);
        anim.setFloatValues(values);
        return anim;
    }

    public static <T> PropertyObjectAnimator ofFloat(T target, AnimatableProperty<T, Float> property, float... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, property);
        anim.setFloatValues(values);
        return anim;
    }

    public static PropertyObjectAnimator ofInt(Object target, String propertyName, int... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, propertyName);
        anim.setIntValues(values);
        return anim;
    }

    public static <T> PropertyObjectAnimator ofInt(T target, AnimatableProperty<T, Integer> property, int... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, property);
        anim.setIntValues(values);
        return anim;
    }

    /**
     * Constructs and returns an animator that animates between Object values.
     *
     * @param target       The object whose property is to be animated.
     * @param propertyName The name of the property being animated.
     * @param evaluator    An evaluator that interpolates between the Object values.
     * @param values       A set of values that the animation will animate between over time.
     * @return An PropertyObjectAnimator object that is set up to animate between the given values.
     */
    public static PropertyObjectAnimator ofObject(Object target, String propertyName, TypeEvaluator evaluator, Object... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, propertyName);
        anim.setObjectValues(values);
        anim.setEvaluator(evaluator);
        return anim;
    }

    public static <T, V> PropertyObjectAnimator ofObject(T target, AnimatableProperty<T, V> property, TypeEvaluator<V> evaluator, V... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator(target, property);
        anim.setObjectValues(values);
        anim.setEvaluator(evaluator);
        return anim;
    }

    /**
     * Constructs and returns an animator that animates between the sets of values
     * held by the given holders.
     *
     * @param target The object whose properties are to be animated.
     * @param values A set of value holders whose values will be animated between over time.
     * @return An PropertyObjectAnimator object that is set up to animate between the given values.
     */
    public static PropertyObjectAnimator ofPropertyValuesHolder(Object target, ValuesHolder... values) {
        PropertyObjectAnimator anim = new PropertyObjectAnimator();
        anim.target = target;
        anim.setValues(values);
        return anim;
    }

    /**
     * Set the object whose properties will be animated by this animator during animation
     * runs.
     *
     * @param target The object being animated
     */
    @Override
    public void setTarget(Object target) {
        final Object oldTarget = this.target;
        if (oldTarget != target) {
            this.target = target;
            if (oldTarget != null && target != null && oldTarget.getClass() == target.getClass()) {
                return;
            }
            // New target type should cause re-initialization prior to starting
            initialized = false;
        }
    }

    @Override
    public void setupStartValues() {
        initAnimator();

        int numValues = valuesHolders.length;
        for (int i = 0; i < numValues; ++i) {
            valuesHolders[i].setupStartValue(target);
        }
    }

    @Override
    public void setupEndValues() {
        initAnimator();

        int numValues = valuesHolders.length;
        for (int i = 0; i < numValues; ++i) {
            valuesHolders[i].setupEndValue(target);
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void setCurrentFraction(float fraction) {
        super.setCurrentFraction(fraction);
        int numValues = valuesHolders.length;
        for (int i = 0; i < numValues; ++i) {
            valuesHolders[i].setAnimatedValue(target);
        }
    }

    @Override
    public void setFloatValues(float... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            // No values yet: build a holder from the property, or else from the property name.
            if (property != null) {
                setValues(ValuesHolder.ofFloat(property, values));
            } else {
                setValues(ValuesHolder.ofFloat(propertyName, values));
            }
        } else {
            super.setFloatValues(values);
        }
    }

    @Override
    public void setIntValues(int... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            // No values yet: build a holder from the property, or else from the property name.
            if (property != null) {
                setValues(ValuesHolder.ofInt(property, values));
            } else {
                setValues(ValuesHolder.ofInt(propertyName, values));
            }
        } else {
            super.setIntValues(values);
        }
    }

    @Override
    public void setObjectValues(Object... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            // No values yet: build a holder from the property, or else from the property name.
            if (property != null) {
                setValues(ValuesHolder.ofObject(property, null, values));
            } else {
                setValues(ValuesHolder.ofObject(propertyName, null, values));
            }
        } else {
            super.setObjectValues(values);
        }
    }

    @Override
    public void initAnimator() {
        if (!initialized) {
            // Need to find the property to work with, if not supplied
            if (property == null && AnimatorProxy.NEEDS_PROXY && target instanceof View && PROPERTY_SETTERS.containsKey(propertyName)) {
                setProperty(PROPERTY_SETTERS.get(propertyName));
            }
            int numValues = valuesHolders.length;
            for (int i = 0; i < numValues; ++i) {
                valuesHolders[i].setupSetterAndGetter(target);
            }
            super.initAnimator();
        }
    }

    @Override
    public PropertyObjectAnimator clone() {
        return (PropertyObjectAnimator) super.clone();
    }

    /**
     * Gets the name of the property that will be animated.
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Sets the name of the property that will be animated.
     *
     * @param propertyName The name of the property being animated.
     */
    public void setPropertyName(String propertyName) {
        // valuesHolders may be null while the animator is being built; the name is then
        // used once values are set.
        if (valuesHolders != null) {
            ValuesHolder valuesHolder = valuesHolders[0];
            String oldName = valuesHolder.getPropertyName();
            valuesHolder.setPropertyName(propertyName);
            valuesMap.remove(oldName);
            valuesMap.put(propertyName, valuesHolder);
        }
        this.propertyName = propertyName;
        // New property/values/target should cause re-initialization prior to starting
        initialized = false;
    }

    /**
     * Sets the duration and returns this animator.
     *
     * @return PropertyObjectAnimator
     */
    @Override
    public PropertyObjectAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /**
     * The target object whose property will be animated by this animation
     *
     * @return The object being animated
     */
    public Object getTarget() {
        return target;
    }

    /**
     * Sets the property object that will be animated.
     *
     * @param property The property being animated.
     */
    public void setProperty(AnimatableProperty property) {
        // valuesHolders may be null while the animator is being built; the property is then
        // used once values are set.
        if (valuesHolders != null) {
            ValuesHolder valuesHolder = valuesHolders[0];
            String oldName = valuesHolder.getPropertyName();
            valuesHolder.setProperty(property);
            valuesMap.remove(oldName);
            valuesMap.put(propertyName, valuesHolder);
        }
        if (this.property != null) {
            propertyName = property.getName();
        }
        this.property = property;
        // New property/values/target should cause re-initialization prior to starting
        initialized = false;
    }

    @Override
    public String toString() {
        String returnVal = "ObjectAnimator@" + Integer.toHexString(hashCode());
        returnVal += ", target " + target;
        if (valuesHolders != null) {
            for (int i = 0; i < valuesHolders.length; ++i) {
                returnVal += "\n    " + valuesHolders[i].toString();
            }
        }
        return returnVal;
    }

}
