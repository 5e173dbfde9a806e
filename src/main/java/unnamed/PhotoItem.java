package unnamed;

/** A photo found by {@link PhotoScanTask}: path, EXIF value it is compared by, size and the EXIF pair read with it. */
public class PhotoItem {

    private final String path;
    private final String exif;
    private final String pair;
    public Long size;

    public PhotoItem(String path, String exif, Long size, String pair) {
        this.path = path;
        this.exif = exif;
        this.size = size;
        this.pair = pair;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getExif() {
        return exif;
    }

    public String getPair() {
        return pair;
    }
}
