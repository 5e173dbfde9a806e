/*
 * Obtains the device OAID through MdidSdkHelper and reports it to one OaidCallback. A caller
 * builds the listener with a callback and then calls init. init hands this object to the helper
 * and reports the listed failure codes at once, while the helper delivers results through
 * OnSupport, which forwards either an error code or the OAID. If the callback is null, every
 * outcome is dropped.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取OAID的工具
 */
public class MdidIdListener implements IIdentifierListener {

    /**
     * Receiver of every outcome; it is checked for null before each call.
     */
    private OaidCallback listener;

    public MdidIdListener(OaidCallback listener) {
        this.listener = listener;
    }

    /**
     * Registers this object as the helper's identifier listener and returns the helper's status
     * code.
     */
    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier no ids can be read, so the callback gets code 1008612, the same value
        // init forwards for one of its failure codes.
        if (_supplier == null) {
            if (listener != null) {
                listener.onError(1008612);
            }
            return;
        }
        // Only the OAID is passed on to the callback.
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(isSupport ? "" : ""))
                .append("\n").append(StringDecoder.decode("")).append(oaid).append("\n").append(StringDecoder.decode("")).append(vaid)
                .append("\n").append(StringDecoder.decode("")).append(aaid).append("\n");
        if (listener != null) {
            listener.onIdsAvailable(oaid);
        }
    }

    /**
     * Call this once with a context to start the lookup.
     */
    public void init(Context context) {
        int ret = initSdk(context);
        // 初始化失败的错误码
        switch (ret) {
            // Only these four return codes are forwarded to onError. For example, a return of
            // 1008613 reaches the callback, while 1008614 does not.
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (listener != null) {
                    listener.onError(ret);
                }
                break;
            // Any other code reports nothing here, leaving any outcome to OnSupport.
            default:
                break;
        }
    }

    /**
     * OAID回调
     */
    public interface OaidCallback {

        /**
         * oaid值回调
         */
        void onIdsAvailable(@NonNull String oaid);

        /**
         * 错误码返回
         */
        void onError(int errCode);
    }
}
