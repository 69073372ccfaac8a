/*
 * Defines one constant, BANNER, exposing the string it carries through getValue.
 */
package dataRepository.backend.templateAPI.enums;

public enum WallType {

	BANNER("BANNER");

	private String value;
	WallType(String value) {

		this.value = value;
	} 

	public String getValue() {

		return value;
	}

}
