/*
 * A stateless singleton Function that turns a ScanResult into WifiConnectionReceiver's converted
 * form, for use in mapping; compose and andThen simply defer to the interface defaults.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.function.Function;

import com.lorvaria.cleaner.wifiutils.wifiConnect.WifiConnectionReceiver;

public final class ScanResultMapper implements Function{
    public static final ScanResultMapper INSTANCE = new ScanResultMapper();

    @Override
    public final Object apply(Object scanResult) {
        // The cast throws ClassCastException for any input that is not a ScanResult.
        return WifiConnectionReceiver.convertScanResult((ScanResult)scanResult);
    }

    @Override
    public Function compose(Function other) {
        return Function.super.compose(other);
    }

    @Override
    public Function andThen(Function other) {
        return Function.super.andThen(other);
    }
}
