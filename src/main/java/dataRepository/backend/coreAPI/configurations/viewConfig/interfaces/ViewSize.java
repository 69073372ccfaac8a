/*
 * Size modes MATCH and WRAP as strings equal to their names.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewSize {
	String MATCH             = "MATCH";
	String WRAP              = "WRAP";
}
