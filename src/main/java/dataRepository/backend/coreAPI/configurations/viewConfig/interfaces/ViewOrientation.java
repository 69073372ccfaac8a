/*
 * Orientation values HORIZONTAL and VERTICAL as strings equal to their names.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewOrientation {
	String HORIZONTAL       = "HORIZONTAL";
	String VERTICAL         = "VERTICAL";
}
