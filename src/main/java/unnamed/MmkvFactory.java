/*
 * Returns an MMKV instance for an ID through MultiProcessMmkv.getMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvFactory {

    public static MMKV getMmkv(String mmapID) {
        return MultiProcessMmkv.getMmkv(mmapID);
    }


}
