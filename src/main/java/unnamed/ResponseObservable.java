/*
 * Wraps an HttpCall as an Observable that, for each subscriber, runs a fresh clone of the call
 * synchronously on the subscribing thread, emits its single response, then completes. Disposing
 * cancels that clone through CallDisposable, and nothing is emitted once the call is canceled.
 * Errors from execute or onNext go to onError; errors after completion, or thrown by onError
 * itself, go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 *
 * Description: rxjava单次事件
 */
public final class ResponseObservable<T> extends Observable<HttpResponse<T>> {
    private final HttpCall<T> call;

    public ResponseObservable(HttpCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super HttpResponse<T>> observer) {
        // Cloning lets this Observable be subscribed more than once, because each subscription
        // executes and cancels its own call.
        HttpCall<T> call = this.call.clone();
        observer.onSubscribe(new CallDisposable(call));

        // Marks that onComplete was reached, so a throw from inside onComplete is not also sent to
        // onError, which would signal the observer twice.
        boolean complete = false;
        try {
            HttpResponse<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                complete = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (complete) {
                //说明发生在onComplete中，交给全局错误处理
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try { // 发生在execute或onNext中，传递给onError
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // 传递时也发生异常 Give up and just crash.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        private final HttpCall<?> call;

        public CallDisposable(HttpCall<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
