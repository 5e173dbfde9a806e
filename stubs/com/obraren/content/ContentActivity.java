/** Stand-in for the content (看点) module's ContentActivity (the module is not in this tree nor on a registry): an empty page. */
package com.obraren.content;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
