package unnamed;

import android.view.View;

/**
 * 一张图片广告：图片地址、标签文字和点击处理
 */
public class ImageAdItem {
    private final String image;
    private final String label;
    private final View.OnClickListener onClick;

    public ImageAdItem(String image, String label, View.OnClickListener onClick) {
        this.image = image;
        this.label = label;
        this.onClick = onClick;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public void bindView(View clickView) {
        clickView.setOnClickListener(onClick);
    }
}
