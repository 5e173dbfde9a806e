package unnamed;

import android.view.Choreographer;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an animation frame by frame on the main thread's Choreographer: each frame gives {@link #onFrame} the time,
 * which moves the values of the {@link ValuesHolder}s from start to end over the duration.
 */
public class FrameDriver implements Cloneable {
    /** Set once {@link #initAnimator} has prepared the values for the current target and values. */
    public boolean initialized;
    public ValuesHolder[] valuesHolders;
    public Map<String, ValuesHolder> valuesMap;
    /** 0 until the first frame after {@link #start}, then 1. */
    public int state;
    /** Play time to resume from, or -1. */
    public long pausedTime = -1;
    public long startTime;

    private long duration = 300;
    private float rate = 1f;
    private boolean running;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public void setValues(ValuesHolder... values) {
        valuesHolders = values;
        valuesMap = new HashMap<>();
        for (ValuesHolder holder : values) {
            valuesMap.put(holder.getPropertyName(), holder);
        }
        initialized = false;
    }

    public void setFloatValues(float... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            setValues(ValuesHolder.ofFloat("", values));
        } else {
            valuesHolders[0].setFloatValues(values);
        }
        initialized = false;
    }

    public void setIntValues(int... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            setValues(ValuesHolder.ofInt("", values));
        } else {
            valuesHolders[0].setIntValues(values);
        }
        initialized = false;
    }

    public void setObjectValues(Object... values) {
        if (valuesHolders == null || valuesHolders.length == 0) {
            setValues(ValuesHolder.ofObject("", null, values));
        } else {
            valuesHolders[0].setObjectValues(values);
        }
        initialized = false;
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        if (evaluator != null && valuesHolders != null && valuesHolders.length > 0) {
            valuesHolders[0].setEvaluator(evaluator);
        }
    }

    public void initAnimator() {
        if (!initialized) {
            for (ValuesHolder holder : valuesHolders) {
                holder.init();
            }
            initialized = true;
        }
    }

    public FrameDriver setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }
        this.duration = duration;
        return this;
    }

    public void setTarget(Object target) {
    }

    public void setupStartValues() {
    }

    public void setupEndValues() {
    }

    /** Plays the animation {@code rate} times as fast. */
    public void setRate(float rate) {
        this.rate = rate;
    }

    /** Moves the values to {@code fraction} (0 start, 1 end) of the animation. */
    public void setCurrentFraction(float fraction) {
        initAnimator();
        float interpolated = interpolator.getInterpolation(fraction);
        for (ValuesHolder holder : valuesHolders) {
            holder.calculateValue(interpolated);
        }
    }

    /** Starts the animation from its beginning at the next frame. */
    public void start() {
        initAnimator();
        state = 0;
        if (running) {
            return;
        }
        running = true;
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (!running) {
                    return;
                }
                if (onFrame(frameTimeNanos / 1000000L)) {
                    running = false;
                    state = 0;
                    onReset();
                } else {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
    }

    /** One frame at {@code currentTime} (ms); answers true when the animation has ended. */
    public boolean onFrame(long currentTime) {
        if (state == 0) {
            state = 1;
            if (pausedTime < 0) {
                startTime = currentTime;
            } else {
                startTime = currentTime - pausedTime;
                pausedTime = -1;
            }
        }
        float fraction = duration > 0 ? (currentTime - startTime) * rate / duration : 1f;
        setCurrentFraction(Math.min(fraction, 1f));
        return fraction >= 1f;
    }

    /** Called when the animation has ended and the driver is back at its start state. */
    public void onReset() {
    }

    @Override
    public FrameDriver clone() {
        try {
            FrameDriver copy = (FrameDriver) super.clone();
            copy.running = false;
            if (valuesHolders != null) {
                copy.valuesHolders = new ValuesHolder[valuesHolders.length];
                copy.valuesMap = new HashMap<>();
                for (int i = 0; i < valuesHolders.length; i++) {
                    copy.valuesHolders[i] = valuesHolders[i].clone();
                    copy.valuesMap.put(copy.valuesHolders[i].getPropertyName(), copy.valuesHolders[i]);
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
