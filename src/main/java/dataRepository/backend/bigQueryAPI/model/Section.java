/*
 * An ordered group of Fields inside a Field's repeatingSection; sequence defaults to 0, and
 * nothing here checks that it is unique.
 */
package dataRepository.backend.bigQueryAPI.model;

import java.util.List;

public class Section {
    private List<Field> fields;
    private int sequence;

    public List<Field> getFields() {    return fields;   }

    public int getSequence() {  return sequence; }

    public void setFields(List<Field> fields) { this.fields = fields; }

    public void setSequence(int sequence) {  this.sequence = sequence;}
}
