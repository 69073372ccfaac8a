/*
 * Checked exception that carries a message and, optionally, the underlying cause of the failure.
 */
package exceptions;

public class ProcessorException extends Exception {

    public ProcessorException(String message) {
        super(message);
    }

    public ProcessorException(String message, Throwable cause) {
        super(message, cause);
    }
}
