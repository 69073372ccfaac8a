package dataRepository.backend.jobsAPI.models;

/**
 * One row of a custom item list: a view type code and the object the row shows.
 */
public class CustomItemList {

  private final int type;
  private final Object item;

  public CustomItemList(int type, Object item) {
    this.type = type;
    this.item = item;
  }

  public int getType() {
    return type;
  }

  public Object getItem() {
    return item;
  }

}
