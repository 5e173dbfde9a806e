/*
 * Wraps one HTTP exchange: RequestBuilder2 builds an OkHttp Call lazily from the stored args, and
 * the response is turned into an HttpResponse of T. A 2xx body goes through the builder's
 * converter, while 204 and 205 give a null body. Other codes keep a buffered error body. The raw
 * call, any failure from creating it, and the executed flag are shared under this object's lock,
 * so request, execute and enqueue all reuse one call or one cached error. Each instance runs once
 * through execute or enqueue, and clone gives a fresh one.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Utils;

public final class ConvertingHttpCall<T> implements HttpCall<T> {

    /**
     * Supplies the request built from args and the call factory, and converts successful bodies
     * into T.
     */
    private final RequestBuilder2<T, ?> requestBuilder;
    private final @Nullable Object[] args;

    /**
     * This is volatile so cancel can set it without the lock. execute and enqueue re-check it
     * after the raw call exists, which covers a cancel that came before rawCall was created.
     */
    private volatile boolean canceled;

    /**
     * rawCall, failure and executed are touched only under this object's monitor. rawCall is
     * created at most once. failure caches the creation error, so later calls rethrow or report
     * that same error instead of rebuilding.
     */
    @GuardedBy("this")
    private @Nullable
    Call rawCall;
    @GuardedBy("this")
    private @Nullable
    Throwable failure;
    @GuardedBy("this")
    private boolean executed;

    public ConvertingHttpCall(RequestBuilder2<T, ?> requestBuilder, @Nullable Object[] args) {
        this.requestBuilder = requestBuilder;
        this.args = args;
    }

    /**
     * Exceptions from buildRequest pass straight through. A null from the factory becomes a
     * NullPointerException with this message.
     */
    private Call createRawCall() throws IOException {
        Request request = requestBuilder.buildRequest(args);
        Call call = requestBuilder.callFactory.newCall(request);
        return Objects.requireNonNull(call, "Call.Factory returned null.");
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public ConvertingHttpCall<T> clone() {
        // The clone is unexecuted and shares the builder and args, so it can run even after this
        // call was executed or failed.
        return new ConvertingHttpCall<>(requestBuilder, args);
    }

    public HttpResponse<T> parseResponse(Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();

        // Swap in a body without a source; the original body is read separately below.
        rawResponse = rawResponse
                .newBuilder()
                .body(
                        new ConvertedResponseBody(
                                rawBody.contentType(), rawBody.contentLength()))
                .build();

        int code = rawResponse.code();
        if (code >= 200 && code < 300) {
            // These codes carry no content, so the body is closed and a success with a null body
            // is returned without calling the converter.
            if (code == 204 || code == 205) {
                rawBody.close();
                return HttpResponse.success(null, rawResponse);
            }

            // The wrapper records any IOException raised while reading, because the converter may
            // rethrow it wrapped in a RuntimeException.
            ReadErrorResponseBody readErrorResponseBody = new ReadErrorResponseBody(rawBody);
            try {
                T body = requestBuilder.convert(readErrorResponseBody);
                return HttpResponse.success(body, rawResponse);
            } catch (RuntimeException e) {
                // If the underlying source threw an exception, propagate that rather than indicating it was
                // a runtime exception.
                readErrorResponseBody.throwStoredException();
                // This is reached only when no read error was stored, so the converter's own
                // exception is rethrown.
                throw e;
            }
        } else {
            try {
                // Buffer the entire body.
                ResponseBody bufferedBody = Utils.buffer(rawBody);
                return HttpResponse.error(bufferedBody, rawResponse);
            } finally {
                rawBody.close();
            }
        }
    }

    @Override
    public void enqueue(final ResponseCallback<T> callback) {
        Utils.checkNotNull(callback, "callback == null");

        Call call;
        Throwable failure;

        synchronized (this) {
            // A second execute or enqueue on the same instance fails; clone is the way to retry.
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;

            call = rawCall;
            failure = this.failure;
            // If an earlier request() call cached a failure, creation is skipped and that failure
            // is reported through the callback below.
            if (call == null && failure == null) {
                try {
                    // Any Throwable from creation is cached rather than thrown, so enqueue reports
                    // it only through callback.onFailure.
                    call = rawCall = createRawCall();
                } catch (Throwable t) {
                    failure = this.failure = t;
                }
            }
        }

        // Callbacks run outside the lock.
        if (failure != null) {
            callback.onFailure(this, failure);
            return;
        }

        if (canceled) {
            call.cancel();
        }

        // OkHttp runs this callback asynchronously once the exchange finishes or fails.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response rawResponse) throws IOException {
                HttpResponse<T> response;
                try {
                    // A parse or conversion error, including a 2xx body that fails to convert,
                    // goes to onFailure instead of onResponse.
                    response = parseResponse(rawResponse);
                } catch (Throwable e) {
                    callFailure(e);
                    return;
                }
                callSuccess(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // Exceptions thrown by the user's callback are printed and swallowed so they
                    // do not escape into OkHttp's callback.
                    callback.onFailure(ConvertingHttpCall.this, e);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            private void callFailure(Throwable e) {
                try {
                    callback.onFailure(ConvertingHttpCall.this, e);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            private void callSuccess(HttpResponse<T> response) {
                try {
                    callback.onResponse(ConvertingHttpCall.this, response);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The flag is set before taking the lock, so a call not yet created is still cancelled
        // once execute or enqueue creates it.
        canceled = true;

        Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public HttpResponse<T> execute() throws IOException {
        Call call;

        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;

            // A cached IOException is rethrown as is, and any other cached failure is cast to
            // RuntimeException.
            if (failure != null) {
                if (failure instanceof IOException) {
                    throw (IOException) failure;
                } else {
                    throw (RuntimeException) failure;
                }
            }

            call = rawCall;
            if (call == null) {
                try {
                    call = rawCall = createRawCall();
                } catch (IOException | RuntimeException e) {
                    failure = e;
                    throw e;
                }
            }
        }

        if (canceled) {
            call.cancel();
        }

        // Blocks on the current thread for the OkHttp response, then converts it.
        return parseResponse(call.execute());
    }

    @Override
    public boolean isCanceled() {
        if (canceled) {
            return true;
        }
        synchronized (this) {
            // This also returns true when the OkHttp call itself was cancelled.
            return rawCall != null && rawCall.isCanceled();
        }
    }

    @Override
    public synchronized Request request() {
        Call call = rawCall;
        if (call != null) {
            return call.request();
        }
        if (failure != null) {
            if (failure instanceof IOException) {
                // The IOException is wrapped because request() cannot throw checked exceptions,
                // while the cached failure stays the original IOException.
                throw new RuntimeException("Unable to create request.", failure);
            } else {
                throw (RuntimeException) failure;
            }
        }
        try {
            return (rawCall = createRawCall()).request();
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        } catch (IOException e) {
            failure = e;
            throw new RuntimeException("Unable to create request.", e);
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    /**
     * Stands in for the body on the returned Response. It keeps the content type and length but
     * refuses reads, since the real bytes were already consumed by conversion or buffering.
     */
    public static final class ConvertedResponseBody extends ResponseBody {
        private final MediaType mediaType;
        private final long length;

        public ConvertedResponseBody(MediaType mediaType, long length) {
            this.mediaType = mediaType;
            this.length = length;
        }

        @Override
        public long contentLength() {
            return length;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public BufferedSource source() {
            throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }

    /** A {@link ResponseBody} whose source memoizes any exception thrown. */
    public static final class ReadErrorResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        /**
         * Set by the forwarding source on any IOException during read; throwStoredException
         * rethrows it.
         */
        @Nullable
        public IOException readException;

        public ReadErrorResponseBody(ResponseBody delegate) {
            this.delegate = delegate;
        }

        public void throwStoredException() throws IOException {
            if (readException != null) {
                throw readException;
            }
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Each call wraps delegate.source() in a forwarding source, so a read failure is saved
            // before it propagates.
            return Okio.buffer(
                    new ForwardingSource(delegate.source()) {
                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            try {
                                return super.read(sink, byteCount);
                            } catch (IOException e) {
                                readException = e;
                                throw e;
                            }
                        }
                    });
        }

        @Override
        public void close() {
            delegate.close();
        }
    }
}
