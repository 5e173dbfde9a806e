package unnamed;

/** Answer of an {@link HttpCall} run in the background. */
public interface ResponseCallback<T> {
    void onResponse(HttpCall<T> call, HttpResponse<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
