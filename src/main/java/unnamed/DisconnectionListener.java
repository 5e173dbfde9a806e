/*
 * Reports a disconnect attempt's outcome: success, or failure with a non-null error code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.wifiutils.wifiDisconnect.DisconnectionErrorCode;

public interface DisconnectionListener {

    void success();

    void onFailure(@NonNull DisconnectionErrorCode disconnectionErrorCode);
}
