package app.view;

/**
 * Static hooks around fragment views; both currently do nothing.
 */
public final class FragmentViewHelper {

    public static void attachView(FragmentView fragmentView) {
        /* Do Nothing By Default */
    }

    public static void detachView(FragmentView fragmentView) {
        /* Do Nothing By Default */
    }
}
