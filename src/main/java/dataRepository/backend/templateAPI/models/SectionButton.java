/*
 * Describes a button in a form section: its name, the section it navigates to, its template,
 * section and entity, and the static field values it carries. Buttons sort by sequence number
 * through compareTo, and toString prints every field.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class SectionButton implements Comparable<SectionButton> {
	private String buttonName;
	private String id;
	private Long sequence;
	private String navigationSectionName;
	private String entityName;
	private Long templateId;
	private Long sectionId;
	private String sectionLabel;
	private List<FieldStaticValue> fieldStaticValues;

	public SectionButton() {
	}

	/**
	 * Sets only the name, sequence and navigation target; id, entity, template, section, label and
	 * static values stay null until their setters are called.
	 */
	public SectionButton(String buttonName, Long sequence, String navigationSectionName) {
		super();
		this.buttonName = buttonName;
		this.sequence = sequence;
		this.navigationSectionName = navigationSectionName;
	}

	/**
	 * Orders buttons by ascending sequence, so a button with sequence 2 comes before one with 5
	 * because 2.compareTo(5) is negative. When the argument, its sequence or this sequence is
	 * null, 0 is returned, so such a button counts as equal to any other instead of throwing.
	 */
	@Override
	public int compareTo(SectionButton sectionButton) {
		// Ascending order
		if (sectionButton != null && sectionButton.getSequence() != null && this.sequence != null)
			return this.sequence.compareTo(sectionButton.getSequence());
		else
			return 0;
	}
	public String getButtonName() {
		return buttonName;
	}
	public String getEntityName() {
		return entityName;
	}

	public List<FieldStaticValue> getFieldStaticValues() {
		return fieldStaticValues;
	}


	public String getId() {
		return id;
	}
	public String getNavigationSectionName() {
		return navigationSectionName;
	}
	public Long getSectionId() {
		return sectionId;
	}
	public String getSectionLabel() {
		return sectionLabel;
	}
	public Long getSequence() {
		return sequence;
	}
	public Long getTemplateId() {
		return templateId;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public void setFieldStaticValues(List<FieldStaticValue> fieldStaticValues) {
		this.fieldStaticValues = fieldStaticValues;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNavigationSectionName(String navigationSectionName) {
		this.navigationSectionName = navigationSectionName;
	}
	public void setSectionId(Long sectionId) {
		this.sectionId = sectionId;
	}
	public void setSectionLabel(String sectionLabel) {
		this.sectionLabel = sectionLabel;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	@Override
	public String toString() {
		return "SectionButton{id='" + id + "', buttonName='" + buttonName + "', sequence=" + sequence
				+ ", navigationSectionName='" + navigationSectionName + "', entityName='" + entityName + "', templateId="
				+ templateId + ", sectionId=" + sectionId + ", sectionLabel='" + sectionLabel + "', fieldStaticValues="
				+ fieldStaticValues + "}";
	}




}
