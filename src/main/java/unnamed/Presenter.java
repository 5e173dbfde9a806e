package unnamed;

import android.content.Intent;

/** A screen's presenter, driven by the screen's lifecycle. */
public interface Presenter {

    void destroy();

    void resume();

    void pause();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
