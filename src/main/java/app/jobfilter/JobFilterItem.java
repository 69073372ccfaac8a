/*
 * Serializable filter entry with an optional id, a name and a selected flag that starts false; the
 * two-argument constructor delegates to the name-only one and then sets the id.
 */
package app.jobfilter;

import java.io.Serializable;

public class JobFilterItem implements Serializable {

    private Long id;
    private String name;
    private boolean selected;

    public JobFilterItem(Long id, String name) {
        this(name);
        this.id = id;
        this.name = name;
    }

    public JobFilterItem(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
