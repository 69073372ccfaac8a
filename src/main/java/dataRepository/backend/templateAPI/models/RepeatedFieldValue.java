/*
 * Carries one value for a field inside a repeated section: which copy of the section it belongs to
 * by relative position, the Operations value that applies, and the input as a single string or as
 * a list of strings. Nothing links these fields, so any mix can be stored, including all null from
 * the no-argument constructor.
 */
package dataRepository.backend.templateAPI.models;

import dataRepository.backend.templateAPI.enums.Operations;

import java.util.List;

public class RepeatedFieldValue {

	private Long relativeSectionPosition;
	private Operations operation;
	private String inputValue;
	private List<String> inputValueList;

	public RepeatedFieldValue() {
	}

	public RepeatedFieldValue(Long relativeSectionPosition, Operations operation, String inputValue, List<String> inputValueList) {
		super();
		this.relativeSectionPosition = relativeSectionPosition;
		this.operation = operation;
		this.inputValue = inputValue;
		this.inputValueList = inputValueList;
	}

	public String getInputValue() {
		return inputValue;
	}
	/**
	 * The stored list is returned by reference, so changes the caller makes to it show up in this
	 * object.
	 */
	public List<String> getInputValueList() {
		return inputValueList;
	}
	public Operations getOperation() {
		return operation;
	}
	public Long getRelativeSectionPosition() {
		return relativeSectionPosition;
	}
	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}
	public void setInputValueList(List<String> inputValueList) {
		this.inputValueList = inputValueList;
	}
	public void setOperation(Operations operation) {
		this.operation = operation;
	}
	public void setRelativeSectionPosition(Long relativeSectionPosition) {
		this.relativeSectionPosition = relativeSectionPosition;
	}
	@Override
	public String toString() {
		return "RepeatedFieldValue{relativeSectionPosition="
				+ relativeSectionPosition + ", operation=" + operation
				+ ", inputValue='" + inputValue + "', inputValueList="
				+ inputValueList + "}";
	}

}
