package network;

/** An answer of HttpHelper's requests: the HTTP status, the parsed body, or the error. */
public class HttpResponse<T> {

    private final int code;
    private final T body;
    private final Throwable exception;

    public HttpResponse(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
