package model;

/** The server's answer envelope: {code, message, content}. */
public class ApiResult<T> {

    public int code;
    public String message;
    public T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
