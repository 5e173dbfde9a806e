/*
 * Observable that emits an after-text-change event for a TextView, with getValue building one from
 * the current editable text as the initial value. Each subscription adds its own watcher, which
 * can sit alongside other watchers, and removes it on disposal.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextObservable extends InitialValueObservable<TextViewAfterTextChangeEvent> {
    private final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super TextViewAfterTextChangeEvent> observer) {
        // onSubscribe is called before the watcher is attached, so the observer holds the
        // disposable before any event arrives.
        TextChangeDisposable disposable = new TextChangeDisposable(view, observer);
        observer.onSubscribe(disposable);
        view.addTextChangedListener(disposable);
    }

    @Override
    public TextViewAfterTextChangeEvent getValue() {
        // getEditableText returns null when the view's text is not editable, so the initial event
        // may carry null.
        return TextViewAfterTextChangeEvent.create(view, view.getEditableText());
    }

    public static final class TextChangeDisposable extends MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super TextViewAfterTextChangeEvent> observer;

        public TextChangeDisposable(TextView view, Observer<? super TextViewAfterTextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        /**
         * Only afterTextChanged emits; this callback and onTextChanged are required by TextWatcher
         * but do nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The event carries the Editable passed to the callback, which reflects the text after
            // the change.
            observer.onNext(TextViewAfterTextChangeEvent.create(view, s));
        }

        @Override
        public void onDispose() {
            // Removes only this watcher, so other watchers on the view stay in place.
            view.removeTextChangedListener(this);
        }
    }
}
