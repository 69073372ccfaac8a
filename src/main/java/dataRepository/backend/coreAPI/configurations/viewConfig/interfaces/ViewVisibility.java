/*
 * Visibility states GONE and VISIBLE as strings equal to their names.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewVisibility {
	String GONE      = "GONE";
	String VISIBLE   = "VISIBLE";
}
