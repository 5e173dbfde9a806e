package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** A transparent pass-through screen that the activity monitor leaves out: it closes as soon as it is created. */
public class ExcludedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
