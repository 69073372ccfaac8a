/*
 * Job detail provider names held as string constants, each value equal to its constant name.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface JobDetailsProvider {
	String BQ             = "BQ";
	String DATASTORE      = "DATASTORE";
	String DATASTORE_BQ   = "DATASTORE_BQ";
}
