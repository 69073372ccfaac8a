package dialog;

/**
 * Receives the clicks of a dialog's button bar: submit, clear and cancel.
 */
public interface ButtonsHandler {
    void onSubmit();

    void onClear();

    void onCancel();
}
