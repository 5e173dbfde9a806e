package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * RadioGroup check观察工具类
 */
public final class RadioGroupCheckedObservable extends InitialValueObservable<Integer> {

    private final RadioGroup radioGroup;

    public RadioGroupCheckedObservable(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override public void subscribeListener(Observer<? super Integer> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        RadioCheckListener listener = new RadioCheckListener(radioGroup, observer);
        // setOnCheckedChangeListener replaces any listener already on the group, so only the
        // newest subscription receives changes.
        radioGroup.setOnCheckedChangeListener(listener);
        observer.onSubscribe(listener);
    }

    public static final class RadioCheckListener extends MainThreadDisposable
            implements RadioGroup.OnCheckedChangeListener {

        private final RadioGroup radioGroup;
        private final Observer<? super Integer> observer;
        /**
         * Starts at -1, RadioGroup's no-selection id, so clearing the selection before any other
         * change emits nothing.
         */
        private int lastChecked = -1;

        public RadioCheckListener(RadioGroup radioGroup, Observer<? super Integer> observer) {
            this.radioGroup = radioGroup;
            this.observer = observer;
        }

        @SensorsDataInstrumented
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!isDisposed()) {
                // Repeated ids are dropped; for example, ids 3, 3, 5 emit 3 then 5.
                if (checkedId != lastChecked) {
                    lastChecked = checkedId;
                    observer.onNext(checkedId);
                }
            }
            // Tracking runs on every callback, also after disposal or for a dropped repeat.
            SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
        }

        @Override public void onDispose() {
            radioGroup.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public Integer getValue() {
        // Returns -1 when no button is checked.
        return radioGroup.getCheckedRadioButtonId();
    }
}
