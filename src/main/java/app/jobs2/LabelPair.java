/*
 * Holds a label and a value set through the constructor; only the label has a getter.
 */
package app.jobs2;

public class LabelPair {
    private String label;
    private String value;

    public LabelPair() {
    }

    public LabelPair(String label, String value) {
        this();
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
}
