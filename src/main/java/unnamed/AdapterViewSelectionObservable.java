/*
 * Turns selection changes of an AdapterView into an RxJava stream of item positions, with getValue
 * supplying the view's current selected position as the initial value. Subscribing installs an
 * ItemSelectedDisposable as the view's item-selected listener and passes it to the observer as its
 * Disposable; disposing it clears the listener again. A position is emitted for each selection,
 * and -1 when the selection is cleared.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterViewSelectionObservable extends InitialValueObservable<Integer> {

    private final AdapterView<?> adapterView;

    public AdapterViewSelectionObservable(AdapterView<?> view) {
        this.adapterView = view;
    }

    @Override
    public void subscribeListener(Observer<? super Integer> observer) {
        // checkMainThread returns false when called off the main thread, and then no listener is
        // installed at all.
        if (Preconditions.checkMainThread(observer)) {
            ItemSelectedDisposable listener = new ItemSelectedDisposable(this.adapterView, observer);
            // setOnItemSelectedListener replaces whatever listener the view had, so a later
            // subscription takes over from an earlier one.
            this.adapterView.setOnItemSelectedListener(listener);
            observer.onSubscribe(listener);
        }
    }

    @Override
    public Integer getValue() {
        // getSelectedItemPosition returns INVALID_POSITION, which is -1, when nothing is selected,
        // matching the value onNothingSelected emits.
        return Integer.valueOf(this.adapterView.getSelectedItemPosition());
    }

    public static final class ItemSelectedDisposable extends MainThreadDisposable implements AdapterView.OnItemSelectedListener {

        private final AdapterView<?> adapterView;

        private final Observer<? super Integer> observer;

        public ItemSelectedDisposable(AdapterView<?> view, Observer<? super Integer> observer) {
            this.adapterView = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            this.adapterView.setOnItemSelectedListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            if (!isDisposed()) {
                this.observer.onNext(Integer.valueOf(position));
            }
            // The analytics call runs on every selection, even after the observer has disposed.
            SensorsDataAutoTrackHelper.trackListView(parent, selectedView, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            if (!isDisposed()) {
                // -1 marks a cleared selection, the same value getValue reports for an empty one.
                this.observer.onNext(Integer.valueOf(-1));
            }
        }
    }
}
