/*
 * Smooths 3D sensor samples. updateMotion feeds a fast filter and counts consecutive samples close
 * to its output; updateWithDamping feeds a slow filter and counts consecutive samples close to
 * that. Once both counters reach 10, the slow filter's output is blended into a threshold filter,
 * weighted more heavily the smaller the sample. prepareState reads the threshold filter: zero for
 * the first 30 samples, then scaled in over the next 100.
 */
package unnamed;

/**
 * 传感器去抖动
 */
public class MotionStabilizer {

    private LowPassFilter slowFilter;
    private LowPassFilter smoothFilter;
    private LowPassFilter thresholdFilter;

    private ThresholdCounter slowCounter;
    private ThresholdCounter stillCounter;

    private Vector3 currentState;
    private Vector3 previousState;

    public MotionStabilizer(){

        initFilters();
    }

    /**
     * Only samples with magnitude below 0.35 update the filter, with weight (1 - m/0.35) squared.
     * Example: m 0.175 gives 0.5 squared, 0.25; m 0 gives 1.
     */
    private void applyDamping(Vector3 value, long timeStamp){
        Vector3 state = value;
        double magnitude = state.length();
        final double DAMPING_THRESHOLD = 0.35f;
        if (magnitude < DAMPING_THRESHOLD) {
            double damping = Math.max(0, 1.0 - magnitude / DAMPING_THRESHOLD);
            thresholdFilter.updateWeighted(slowFilter.getOutput(),
                    timeStamp, damping * damping);
        }
    }

    /**
     * Replaces every filter, counter and scratch vector, so calling it again drops all accumulated
     * state.
     */
    public void initFilters(){

        currentState = new Vector3();
        previousState = new Vector3();

        smoothFilter = new LowPassFilter(1.0f);
        slowFilter = new LowPassFilter(10.0f);
        thresholdFilter = new LowPassFilter(0.15f);
        slowCounter = new ThresholdCounter(10);
        stillCounter = new ThresholdCounter(10);
    }

    public void prepareState(Vector3 setResult){
        if (thresholdFilter.getSampleCount() < 30) {
            // Don't produce any output until we have collected a few samples.
            setResult.setZero();
        } else {
            // Gradually increase the output over the next 100 samples
            // to give the filter a chance to settle.
            setResult.copyFrom(thresholdFilter.getOutput());
            // Example: at 80 samples the scale is (80 - 30) / 100 = 0.5; from 130 samples on, the
            // full output is used.
            setResult.scale(Math.min(1.0, (thresholdFilter.getSampleCount() - 30) / 100.0));
        }
    }

    public void updateWithDamping(Vector3 value,long timeStamp){

        slowFilter.update(value, timeStamp);

        Vector3.subtract(value, slowFilter.getOutput(), currentState);
        // Any sample 0.008 or further from the slow average sets stillCounter back to zero.
        stillCounter.update(currentState.length() < 0.008f);

        // Only damp once both counters report the device as still.
        if (stillCounter.isReached() && slowCounter.isReached()) {
            applyDamping(value, timeStamp);
        }
    }

    public void updateMotion(Vector3 value,long timeStamp) {

        smoothFilter.update(value, timeStamp);

        Vector3.subtract(value, smoothFilter.getOutput(), previousState);
        // slowCounter changes only here, so if updateMotion is never called, the damping step is
        // never reached.
        slowCounter.update(previousState.length() < 0.5);
    }

    public static class ThresholdCounter {
        private final int threshold;
        private int count;

        public ThresholdCounter(int threshold) {
            this.threshold = threshold;
        }

        public void update(boolean value) {
            // Counts consecutive true values; one false sets the count back to zero.
            count = value ? count + 1 : 0;
        }

        public boolean isReached() {
            return count >= threshold;
        }
    }



}
