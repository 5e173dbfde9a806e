/*
 * Converts an upstream of HttpResponse values into a stream of Result values, so upstream failures
 * reach subscribers as data. Each response becomes Result.response. An upstream error becomes one
 * Result.error item followed by completion, so the downstream never receives that error through
 * onError.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 针对response进行result处理
 */
public final class ResultObservable<T> extends Observable<Result<T>> {

    private final Observable<HttpResponse<T>> source;

    public ResultObservable(Observable<HttpResponse<T>> upstream) {
        this.source = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        source.subscribe(new ResultObserver<T>(observer));
    }

    public static class ResultObserver<R> implements Observer<HttpResponse<R>> {
        private final Observer<? super Result<R>> downstream;

        public ResultObserver(Observer<? super Result<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(HttpResponse<R> response) {
            downstream.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // If the downstream throws while taking the error item, that throwable goes to its
                // onError instead.
                downstream.onNext(Result.error(throwable));
            } catch (Throwable inner) {
                try {
                    downstream.onError(inner);
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    // When onError itself throws, fatal errors are rethrown. Other errors go,
                    // combined with the first, to the global RxJava error handler.
                    RxJavaPlugins.onError(new CompositeException(inner, t));
                }
                // Returns so that onComplete is not sent after a terminal onError.
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
