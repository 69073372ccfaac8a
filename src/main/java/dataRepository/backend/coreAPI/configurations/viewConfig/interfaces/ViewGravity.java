/*
 * Gravity options as string constants whose values equal their names, including a NONE entry
 * alongside positional ones such as TOP and CENTER.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewGravity {
	String BOTTOM            = "BOTTOM";
	String CENTER            = "CENTER";
	String CENTER_HORIZONTAL = "CENTER_HORIZONTAL";
	String CENTER_VERTICAL   = "CENTER_VERTICAL";
	String END               = "END";
	String NONE              = "NONE";
	String START             = "START";
	String TOP               = "TOP";
}
