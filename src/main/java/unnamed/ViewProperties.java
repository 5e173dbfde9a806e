/*
 * Named animatable properties for Android views, one static instance each, which an animator reads
 * and writes by name. Every getter and setter goes through ViewPropertyProxy.wrap on the target
 * view rather than calling the view directly. Float properties extend FloatAnimatableProperty. The
 * two scroll offsets extend IntAnimatableProperty and take int values. The fields are public and
 * not final, so callers can reassign them.
 */
package unnamed;

import android.view.View;

public final class ViewProperties {
    /**
     * The class holds only static properties and cannot be instantiated.
     */
    private ViewProperties() {
    }

    /**
     * Opacity. The primitive setter takes a float, while get boxes the proxy's value into Float
     * for the generic interface.
     */
    public static AnimatableProperty<View, Float> ALPHA = new FloatAnimatableProperty<View>("alpha") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setAlpha(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getAlpha();
        }
    };

    /**
     * Horizontal pivot, the point that rotation and scale turn around.
     */
    public static AnimatableProperty<View, Float> PIVOT_X = new FloatAnimatableProperty<View>("pivotX") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setPivotX(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getPivotX();
        }
    };

    /**
     * Vertical pivot, paired with PIVOT_X.
     */
    public static AnimatableProperty<View, Float> PIVOT_Y = new FloatAnimatableProperty<View>("pivotY") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setPivotY(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getPivotY();
        }
    };

    /**
     * Horizontal offset applied on top of the view's position.
     */
    public static AnimatableProperty<View, Float> TRANSLATION_X = new FloatAnimatableProperty<View>("translationX") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setTranslationX(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getTranslationX();
        }
    };

    /**
     * Vertical offset, paired with TRANSLATION_X.
     */
    public static AnimatableProperty<View, Float> TRANSLATION_Y = new FloatAnimatableProperty<View>("translationY") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setTranslationY(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getTranslationY();
        }
    };


    /**
     * Rotation around the pivot in the view's plane.
     */
    public static AnimatableProperty<View, Float> ROTATION = new FloatAnimatableProperty<View>("rotation") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setRotation(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getRotation();
        }
    };


    /**
     * Rotation around the horizontal axis through the pivot.
     */
    public static AnimatableProperty<View, Float> ROTATION_X = new FloatAnimatableProperty<View>("rotationX") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setRotationX(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getRotationX();
        }
    };


    /**
     * Rotation around the vertical axis through the pivot.
     */
    public static AnimatableProperty<View, Float> ROTATION_Y = new FloatAnimatableProperty<View>("rotationY") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setRotationY(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getRotationY();
        }
    };


    /**
     * Horizontal scale factor about the pivot.
     */
    public static AnimatableProperty<View, Float> SCALE_X = new FloatAnimatableProperty<View>("scaleX") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setScaleX(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getScaleX();
        }
    };


    /**
     * Vertical scale factor, paired with SCALE_X.
     */
    public static AnimatableProperty<View, Float> SCALE_Y = new FloatAnimatableProperty<View>("scaleY") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setScaleY(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getScaleY();
        }
    };


    /**
     * Content scroll offset. It is an int, so it uses the int-typed base, and get boxes the value
     * into an Integer.
     */
    public static AnimatableProperty<View, Integer> SCROLL_X = new IntAnimatableProperty<View>("scrollX") {
        @Override
        public void setValue(View object, int value) {
            ViewPropertyProxy.wrap(object).setScrollX(value);
        }

        @Override
        public Integer get(View object) {
            return ViewPropertyProxy.wrap(object).getScrollX();
        }
    };


    /**
     * Vertical content scroll offset, built the same way as SCROLL_X.
     */
    public static AnimatableProperty<View, Integer> SCROLL_Y = new IntAnimatableProperty<View>("scrollY") {
        @Override
        public void setValue(View object, int value) {
            ViewPropertyProxy.wrap(object).setScrollY(value);
        }

        @Override
        public Integer get(View object) {
            return ViewPropertyProxy.wrap(object).getScrollY();
        }
    };


    /**
     * Horizontal position as the proxy reports it, set and read through the proxy's x accessors.
     */
    public static AnimatableProperty<View, Float> X = new FloatAnimatableProperty<View>("x") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setX(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getX();
        }
    };

    /**
     * Vertical position, paired with X through the proxy's y accessors.
     */
    public static AnimatableProperty<View, Float> Y = new FloatAnimatableProperty<View>("y") {
        @Override
        public void setValue(View object, float value) {
            ViewPropertyProxy.wrap(object).setY(value);
        }

        @Override
        public Float get(View object) {
            return ViewPropertyProxy.wrap(object).getY();
        }
    };
}
