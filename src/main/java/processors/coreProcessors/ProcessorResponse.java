package processors.coreProcessors;

/**
 * Result of a processor run: a success flag, a message (or message key) and optional data of type T.
 * A new response is a failure with no message and no data until one of the setters is called.
 */
public class ProcessorResponse<T> {

    private boolean status;
    private String message;
    private T data;

    public ProcessorResponse() {
    }

    public boolean isStatus() {
        return status;
    }

    public ProcessorResponse<T> setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Marks the response as failed with the given message.
     */
    public ProcessorResponse<T> setErrorMessage(String message) {
        this.status = false;
        this.message = message;
        return this;
    }

    public ProcessorResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

    public ProcessorResponse<T> setResponse(boolean status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
        return this;
    }
}
