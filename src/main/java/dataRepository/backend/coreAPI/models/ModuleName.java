/*
 * Shared string constants naming the asset and job management modules.
 */
package dataRepository.backend.coreAPI.models;

public interface ModuleName {
    String ASSET_MANAGEMENT = "assetManagement";
    String JOB_MANAGEMENT = "jobManagement";
}
