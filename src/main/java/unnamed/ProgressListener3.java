package unnamed;

/** Told how many bytes of a stream were read so far. */
public interface ProgressListener3 {
    void onProgress(long readBytes);
}
