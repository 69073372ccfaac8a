/*
 * Describes one custom field on a grid: its id, label, name, type and the ids of its interlocking
 * and master grids. Lombok generates accessors for every field except fieldValues and
 * selectedValue, which get none.
 */
package dataRepository.backend.jobsAPI.models;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GridCustomFieldDetails {

  private Long fieldId;
  private String fieldLabel;
  private String fieldName;
  private FieldType fieldType;
  @Getter(AccessLevel.NONE)
  @Setter(AccessLevel.NONE)
  private List<String> fieldValues;
  private Long interLockingGridId;
  private Long masterGridId;
  @Getter(AccessLevel.NONE)
  @Setter(AccessLevel.NONE)
  private String selectedValue;

}
