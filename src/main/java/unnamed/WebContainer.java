package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/** The screen that hosts an H5 page and its JS bridge. */
public interface WebContainer {

    void close();

    void updateCoveredActionBar(JSONObject actionBar);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean reload);

    void enableUploadAdSdkStatistic(boolean upload);

    Activity getActivity();

    ViewGroup getBannerContainer();

    void showLoadingPage();

    void hideLoadingPage();

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void setActionButtons(String buttons);

    int[] getWebViewLocationOnScreen();

    void updateTipStatus(int status);
}
