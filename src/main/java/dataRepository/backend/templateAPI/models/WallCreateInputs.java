/*
 * Carries the inputs for creating a wall: the template and level it belongs to, a job id, and the
 * FieldInfo values to store.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class WallCreateInputs {
	private Long templateId;
	private Long level;
	private Long jobId;
	private List<FieldInfo> fields;

	/**
	 * The list is returned by reference, so edits made through it change this object.
	 */
	public List<FieldInfo> getFields() {
		return fields;
	}

	public Long getJobId() {
		return jobId;
	}

	public Long getLevel() {
		return level;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public void setLevel(Long level) {
		this.level = level;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	@Override
	public String toString() {
		return "WallCreateInputs [templateId=" + templateId + ", level=" + level + ", fields=" + fields + "]";
	}


}
