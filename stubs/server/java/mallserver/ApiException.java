package mallserver;

/** A refusal: the envelope's code (400, 401, 404), which is also the HTTP status, and its message. */
public class ApiException extends RuntimeException {

    final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
