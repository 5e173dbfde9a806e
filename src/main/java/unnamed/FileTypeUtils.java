package unnamed;

/** File-type tests of {@link FileTypeFilter}: a name's extension, and the filter entry that stands for "any other type". */
public class FileTypeUtils {

    public static final String OTHER = "other";

    public static boolean isOtherFilter(String filter) {
        return OTHER.equals(filter);
    }

    public static boolean hasExtension(String fileName, String extension) {
        return fileName != null && fileName.toLowerCase().endsWith("." + extension.toLowerCase());
    }
}
