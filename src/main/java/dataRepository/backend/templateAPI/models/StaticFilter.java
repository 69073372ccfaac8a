/*
 * Pairs a filter name with a list of string values; both stay null until set, since no constructor
 * fills them.
 */
package dataRepository.backend.templateAPI.models;

import java.util.List;

public class StaticFilter {
	private String filter;
	private List<String> values;

	public String getFilter() {
		return filter;
	}
	public List<String> getValues() {
		return values;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public void setValues(List<String> values) {
		this.values = values;
	}

}
