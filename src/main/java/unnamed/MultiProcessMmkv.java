/*
 * Returns MMKV stores whose IDs carry a per-process prefix, worked out once from the current
 * process name and then kept in a static field.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MultiProcessMmkv {
    private static String processPrefix;

    private static void initPrefix() {
        if (processPrefix != null) {
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        // A process name without the decoded marker gives an empty prefix, so such a process
        // shares plain IDs; any other name is rewritten into a prefix.
        if (!processName.contains(StringDecoder.decode(""))) {
            processPrefix = "";
        } else {
            processPrefix = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("");
        }
    }

    public static MMKV getMmkv(String key) {
        initPrefix();
        return MMKV.mmkvWithID(processPrefix + key);
    }

}
