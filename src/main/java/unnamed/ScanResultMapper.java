package unnamed;

import android.net.wifi.ScanResult;

import com.lorvaria.cleaner.wifiutils.wifiConnect.WifiConnectionReceiver;

public final class ScanResultMapper implements ChainableFunction{
    public static final ScanResultMapper INSTANCE = new ScanResultMapper();

    @Override
    public final Object apply(Object scanResult) {
        return WifiConnectionReceiver.convertScanResult((ScanResult)scanResult);
    }

    @Override
    public ChainableFunction compose(ChainableFunction other) {
        return FunctionChains.compose(this,other);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction other) {
        return FunctionChains.andThen(this,other);
    }
}
