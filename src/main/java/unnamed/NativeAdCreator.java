package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface NativeAdCreator {

    @NonNull
    RefreshHeader createLoader(@NonNull Context context, @NonNull NotifyEvent notifyEvent);


}
