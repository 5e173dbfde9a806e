/*
 * Turns child additions and removals on a ViewGroup into a stream of events. Each subscription
 * installs a listener that emits one event per change and removes itself on dispose.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * An observable of ViewGroupEvent that represents actions on the children of the group.
 */
public final class ViewGroupChildObservable extends Observable<ViewGroupEvent> {

    private final ViewGroup viewGroup;

    public ViewGroupChildObservable(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void subscribeActual(Observer<? super ViewGroupEvent> observer) {
        // A subscription made off the main thread stops here, and RxBinding's check reports the
        // error to the observer.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ChildListener listener = new ChildListener(viewGroup, observer);
        // onSubscribe comes before the listener is installed, so the observer holds the disposable
        // before any event arrives. A ViewGroup keeps only one hierarchy listener, so a later
        // subscription replaces an earlier one.
        observer.onSubscribe(listener);
        viewGroup.setOnHierarchyChangeListener(listener);
    }

    public static final class ChildListener extends MainThreadDisposable
            implements ViewGroup.OnHierarchyChangeListener {
        private final ViewGroup viewGroup;
        private final Observer<? super ViewGroupEvent> observer;

        public ChildListener(ViewGroup viewGroup, Observer<? super ViewGroupEvent> observer) {
            this.viewGroup = viewGroup;
            this.observer = observer;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Changes that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(ViewChildAddedEvent.create(viewGroup, child));
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (!isDisposed()) {
                observer.onNext(ViewGroupChildEvent.create(viewGroup, child));
            }
        }

        @Override
        public void onDispose() {
            // Detaching on dispose stops further events; MainThreadDisposable runs this on the
            // main thread.
            viewGroup.setOnHierarchyChangeListener(null);
        }
    }
}
