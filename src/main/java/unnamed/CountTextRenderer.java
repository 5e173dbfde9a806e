/*
 * Writes the countdown value into the holder's TextView through a decoded format pattern, and
 * hides the view once the value drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class CountTextRenderer extends CountdownTextHolder {

    public CountTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("FFxH"), countdown));
        }

        if (countdown < 0) {
            ViewUtils.hide(textView);
        }
    }
}
