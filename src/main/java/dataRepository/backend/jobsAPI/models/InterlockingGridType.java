/*
 * Grid kinds, each carrying a string value equal to its constant name, which getValue returns.
 */
package dataRepository.backend.jobsAPI.models;

public enum InterlockingGridType {

  NORMAL ("NORMAL"),
  UNSERVICABLE ("UNSERVICABLE");

  private String value;

  InterlockingGridType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
