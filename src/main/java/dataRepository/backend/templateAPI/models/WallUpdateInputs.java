/*
 * Names the wall to update by id, together with the FieldInfo values to apply; both are null until
 * set.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class WallUpdateInputs {
	private Long id;
	private List<FieldInfo> fields;

	public List<FieldInfo> getFields() {
		return fields;
	}
	public Long getId() {
		return id;
	}
	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
