package unnamed;

/** Smooths a stream of time-stamped vectors: each sample pulls the output by dt / (timeConstant + dt). */
public class LowPassFilter {
    private final double timeConstantSecs;
    private final Vector3 output = new Vector3();
    private final Vector3 weighted = new Vector3();
    private long lastTimestampNs;
    private int sampleCount;

    public LowPassFilter(double timeConstantSecs) {
        this.timeConstantSecs = timeConstantSecs;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public Vector3 getOutput() {
        return output;
    }

    public void update(Vector3 sample, long timestampNs) {
        updateWeighted(sample, timestampNs, 1.0);
    }

    /** A sample of less weight moves the output as if less time had passed. */
    public void updateWeighted(Vector3 sample, long timestampNs, double weight) {
        sampleCount++;
        if (sampleCount == 1) {
            output.copyFrom(sample);
        } else {
            double dt = weight * (timestampNs - lastTimestampNs) * 1e-9;
            double alpha = dt / (timeConstantSecs + dt);
            output.scale(1.0 - alpha);
            weighted.copyFrom(sample);
            weighted.scale(alpha);
            Vector3.add(weighted, output, output);
        }
        lastTimestampNs = timestampNs;
    }
}
