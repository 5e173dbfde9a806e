/*
 * Classifies a download's total byte count into a size level from 1 to 5. The thresholds are
 * binary megabytes: 1, 5, 50 and 100 MiB.
 */
package unnamed;

public class FileSizeLevelClassifier implements FileDownloadHelper.ProgressListener {

    // Small file: size < 1MB
    // Common file: size < 5MB
    // Large file: size < 50MB
    // Huge file: size < 100Mb
    private final static long SIZE_1MB = 1048576;
    private final static long SIZE_5MB = 5242880;
    private final static long SIZE_50MB = 52428800;
    private final static long SIZE_100MB = 104857600;

    /**
     * Ignores id, url and path. Each bound is exclusive, so exactly 1048576 bytes gives level 2,
     * and a zero or negative count gives level 1.
     */
    @Override
    public int onProgress(int id, String url, String path, long totalByteCount) {
        int progressLevel;
        if (totalByteCount < SIZE_1MB) {
            progressLevel = 1;
        } else if (totalByteCount < SIZE_5MB) {
            progressLevel = 2;
        } else if (totalByteCount < SIZE_50MB) {
            progressLevel = 3;
        } else if (totalByteCount < SIZE_100MB) {
            progressLevel = 4;
        } else {
            progressLevel = 5;
        }
        return progressLevel;
    }

}
