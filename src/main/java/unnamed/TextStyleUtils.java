package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text looks of the result cards: the big size number and the ad title. */
public class TextStyleUtils {

    public static void setNumberStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
    }

    public static void setTitleStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
