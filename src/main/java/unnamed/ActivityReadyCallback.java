package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ActivityReadyCallback {

  void onActivityReady(Application application, Activity activity);

}
