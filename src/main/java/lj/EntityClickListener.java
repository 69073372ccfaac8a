package lj;

/**
 * Receives the template id of the entity picked from the entity list.
 */
public interface EntityClickListener {
    void onEntitySelected(String poiTemplateId);
}
