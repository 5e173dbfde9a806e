package unnamed;

public final class ImageDisplayOptions {

    private ImageDisplayOptions() {
    }

    public static DisplayOptions getDefaultOptions() {
        return ImageLoadHelper.getDefaultDisplayOptions();
    }
}
