/*
 * Factory that returns a PluginDownloadTask2, typed as ConfigCallback, built from a context, a
 * plugin list entry and an ad name key.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginCreator {

    public static ConfigCallback createPlugin(Context context, PluginListBean pluginListBean, @NonNull String adNameKey) {
        return new PluginDownloadTask2(context,pluginListBean,adNameKey);
    }
}
