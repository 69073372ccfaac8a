/*
 * Text style names as string constants, each value equal to its name.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewStyle {
	String BOLD        = "BOLD";
	String BOLD_ITALIC = "BOLD_ITALIC";
	String ITALIC      = "ITALIC";
	String NORMAL      = "NORMAL";
}
