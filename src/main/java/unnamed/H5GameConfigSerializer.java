/*
 * Converts an H5GameConfig to and from a JSON object that holds the listener class name and the
 * memory-data flag, both as strings, with JsonHelper doing the JSON step. deserialize reverses
 * serialize by loading the named class reflectively.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class H5GameConfigSerializer {
    @NonNull
    public static H5GameConfig deserialize(String configString) {
        Map map = com.nfgame.sdk.JsonHelper.fromJson(configString, Map.class);
        String gameListenerClass = (String) map.get("gameListenerClass");
        // serialize stores the flag as a string, so it is parsed here; a missing value parses as
        // false.
        boolean useMemoryGameData = Boolean.parseBoolean((String) map.get("useMemoryGameData"));
        // A missing class name returns null, so callers must check the result.
        if (gameListenerClass == null) {
            return null;
        }
        Class<?> cls;
        try {
            cls = Class.forName(gameListenerClass);
            H5GameConfig.Builder builder = new H5GameConfig.Builder();
            return builder.setGameListenerClass(cls)
                    .setUseMemoryGameData(useMemoryGameData)
                    .build();
        } catch (Exception e) {
            // Any failure in this block, such as a class name that cannot be loaded, is logged and
            // then rethrown as a RuntimeException.
            Log.e("H5GameConfigSerializer", e.getMessage());
            throw new RuntimeException("初始化错误");
        }
    }

    /**
     * 将game实体转成json字符串
     *
     * @param gameConfig game实体
     * @return json字符串
     */
    public static String serialize(@NonNull H5GameConfig gameConfig) {
        Map map = new HashMap<>();
        // Only the class name is stored, so that deserialize can load it again with Class.forName.
        map.put("gameListenerClass", gameConfig.getGameListenerClass().getName());
        map.put("useMemoryGameData", String.valueOf(gameConfig.isUseMemoryGameData()));
        return com.nfgame.sdk.JsonHelper.toJson(map);
    }
}
