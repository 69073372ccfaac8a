/*
 * Describes one section of a template form with its position, buttons, fields, configuration and
 * navigation flags. Sections sort by position, clone shallowly and find their fields by name. They
 * also report bounds on how many copies of the section are allowed, falling back to 1 and 20 when
 * the stored bounds are absent.
 */
package dataRepository.backend.templateAPI.models;

import java.util.Iterator;
import java.util.List;

import app.helpers.AndroidHelpers;

public class SectionInfo implements Comparable<SectionInfo>, Cloneable {

	private Long id;
	private String name;
	private String label;
	private Integer position;
	private Long minNoOfSections;
	private Long maxNoOfSections;
	private List<SectionButton> sectionButtonList;
	private List<FieldInfo> fields;
	private String sectionConfiguration;
	/**
	 * Unlike the Boolean flags below it, this is a primitive, so it defaults to false rather than
	 * null.
	 */
	private boolean sectionRepeatable;
	private Boolean backAllowed;
	private Boolean submitAllowed;
	private Boolean newPageFlag;

	public SectionInfo() {
	}
	/**
	 * Object.clone copies shallowly, so the clone shares the button and field lists with this
	 * section. Because the class implements Cloneable, the declared exception is not raised here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	      return super.clone();
	}


	/**
	 * Unboxes both positions, so position 2 against 5 gives -1 and sorts first. A null position on
	 * either side, or a null argument, throws NullPointerException.
	 */
	@Override
	public int compareTo(SectionInfo sectionInfo) {
		if(position > sectionInfo.getPosition())
			return 1;
		else if (position < sectionInfo.getPosition())
			return -1;
		else
			return 0;
	}
	public Boolean getBackAllowed() {
		return backAllowed;
	}

	/**
	 * Scans fields in list order and returns the first whose name matches ignoring case, so "Age"
	 * finds a field named "AGE". Null is returned when fields is null, when nothing matches, or
	 * when fieldName is null.
	 */
	public FieldInfo getFieldInfoByName(String fieldName) {
		if (this.fields != null) {
			Iterator<FieldInfo> fieldInfoIterator = this.fields.iterator();
			while (fieldInfoIterator.hasNext()) {
				FieldInfo fieldInfo = fieldInfoIterator.next();
				if (fieldInfo.getName().equalsIgnoreCase(fieldName))
					return fieldInfo;
			}
		}
		return null;
	}
	public List<FieldInfo> getFields() {
		return fields;
	}
	public Long getId() {
		return id;
	}
	public String getLabel() {
		return label;
	}
	/**
	 * When AndroidHelpers.isNullOrZero accepts the stored value, 20 is returned instead; a stored
	 * 5 comes back as 5.
	 */
	public Long getMaxNoOfSections() {
		if(AndroidHelpers.isNullOrZero(this.maxNoOfSections))
			return 20L;
		else
			return maxNoOfSections;
	}
	/**
	 * Same fallback, defaulting to 1.
	 */
	public Long getMinNoOfSections() {
		if(AndroidHelpers.isNullOrZero(this.minNoOfSections))
			return 1L;
		else
			return minNoOfSections;
	}
	public String getName() {
		return name;
	}
	public Boolean getNewPageFlag() {
		return newPageFlag;
	}
	public Integer getPosition() {
		return position;
	}
	public List<SectionButton> getSectionButtonList() {
		return sectionButtonList;
	}
	public String getSectionConfiguration() {
		return sectionConfiguration;
	}
	public Boolean getSubmitAllowed() {
		return submitAllowed;
	}
	public boolean isSectionRepeatable() {
		return sectionRepeatable;
	}
	public void setBackAllowed(Boolean backAllowed) {
		this.backAllowed = backAllowed;
	}

	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}
	public void setId(Long id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	public void setMaxNoOfSections(Long maxNoOfSections) {
		this.maxNoOfSections = maxNoOfSections;
	}
	public void setMinNoOfSections(Long minNoOfSections) {
		this.minNoOfSections = minNoOfSections;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewPageFlag(Boolean newPageFlag) {
		this.newPageFlag = newPageFlag;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public void setSectionButtonList(List<SectionButton> sectionButtonList) {
		this.sectionButtonList = sectionButtonList;
	}

	public void setSectionConfiguration(String sectionConfiguration) {
		this.sectionConfiguration = sectionConfiguration;
	}

	public void setSectionRepeatable(boolean sectionRepeatable) {
		this.sectionRepeatable = sectionRepeatable;
	}

	public void setSubmitAllowed(Boolean submitAllowed) {
		this.submitAllowed = submitAllowed;
	}



}
