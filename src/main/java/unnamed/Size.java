package unnamed;

/**
 * 大小
 */
public class Size {

    private static final String SEPARATOR = "x";
    private static final int TO_STRING_CAPACITY = 9;

    private final int width;
    private final int height;

    /**
     * 构造函数
     *
     * @param width  宽度
     * @param height 高度
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size(int width, int height, int rotation) {
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            // Rotation swaps dimensions
            this.width = height;
            this.height = width;
        }
    }

    /**
     * 获取高度
     *
     * @return {@link #height}
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取宽度
     *
     * @return {@link #width}
     */
    public int getWidth() {
        return width;
    }


    /**
     * 放大
     *
     * @param ratio 放大比例
     * @return 大小
     */
    public Size scale(float ratio) {
        return new Size((int) (width * ratio), (int) (height * ratio));
    }


    /**
     * 缩小
     *
     * @param scaleFactor scaleFactor
     * @return Size
     */
    public Size divide(int scaleFactor) {
        return new Size(width / scaleFactor, height / scaleFactor);
    }


    @Override
    public String toString() {
        return new StringBuilder(TO_STRING_CAPACITY)
                .append(width)
                .append(SEPARATOR)
                .append(height)
                .toString();
    }
}
