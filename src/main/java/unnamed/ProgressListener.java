/*
 * Callback reporting progress as a current amount against a total.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long current, long total);
}
