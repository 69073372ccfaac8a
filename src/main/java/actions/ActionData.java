package actions;

/**
 * Model behind the cash-in-hand row; a tap on the row is handed to it.
 */
public interface ActionData {

    void onCashInHandClick();
}
