package notifications;

/**
 * Receives a tap on a clickable title; the title text is passed back.
 */
public interface EntityClickListener {
    void onItemClick(String title);
}
