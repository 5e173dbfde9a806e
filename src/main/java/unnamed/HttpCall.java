/*
 * Declares a cloneable HTTP call over an okhttp3 Request that yields a typed HttpResponse, either
 * blocking through execute or asynchronously through enqueue.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;

public interface HttpCall<T> extends Cloneable {
    HttpResponse<T> execute() throws IOException;

    void enqueue(ResponseCallback<T> callback);

    /**
     * Cancels this call.
     */
    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    HttpCall<T> clone();

    Request request();
}
