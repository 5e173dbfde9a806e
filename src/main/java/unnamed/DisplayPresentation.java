/*
 * Shows an empty TextView as the content of a Presentation on a secondary Display. Its display and
 * lifecycle callbacks only defer to the base class.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

public class DisplayPresentation extends Presentation {
    private final static String TAG = "ALIVE3." + DisplayPresentation.class.getSimpleName();

    public DisplayPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the resources for the context of the presentation.
        Resources r = getContext().getResources();
        Configuration config = r.getConfiguration();

        // The view is built from getContext(), the presentation's display-bound context, so it
        // uses that display's resources rather than those of the outer context.
        setContentView(new TextView(getContext()));
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
