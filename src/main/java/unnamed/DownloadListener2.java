package unnamed;

/** The end of a file download: its id and saved path, or the reason it failed. */
public interface DownloadListener2 {

    void onFailure(String msg);

    void onSuccess(String id, String path);
}
