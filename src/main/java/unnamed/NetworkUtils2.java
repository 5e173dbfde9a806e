package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The steps NetworkStateFunction2 and NetworkStateMapper map with: the active network of a ConnectivityManager,
 * and whether a network state is connected.
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static NetworkInfo getNetworkState(ConnectivityManager manager) {
        return manager.getActiveNetworkInfo();
    }

    public static Boolean mapNetworkState(NetworkInfo.State state) {
        return state == NetworkInfo.State.CONNECTED;
    }
}
