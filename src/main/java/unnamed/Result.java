package unnamed;

/** The outcome of a call as one value: its response, or the error that ended it. */
public final class Result<T> {
    private final HttpResponse<T> response;
    private final Throwable error;

    private Result(HttpResponse<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> Result<T> response(HttpResponse<T> response) {
        return new Result<>(response, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(null, error);
    }
}
