/*
 * Emits a TextView's text on every change and, as an InitialValueObservable, exposes the current
 * text as the starting value. Each subscription gets its own TextWatcher that doubles as the
 * Disposable, and disposing it unregisters the watcher.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextChangeObservable extends InitialValueObservable<CharSequence> {
    private final TextView view;

    public TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {
        // The Disposable is handed to the observer before the watcher is registered, so the
        // observer can dispose before any text event arrives.
        TextChangeDisposable listener = new TextChangeDisposable(view, observer);
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    public CharSequence getValue() {
        // Returns the TextView's live text object, which may change after this call.
        return view.getText();
    }

    public static final class TextChangeDisposable extends MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super CharSequence> observer;

        public TextChangeDisposable(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where the watcher list is safe to
            // change.
            view.removeTextChangedListener(this);
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against events that reach the watcher after dispose has been requested but
            // before removal has run.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
