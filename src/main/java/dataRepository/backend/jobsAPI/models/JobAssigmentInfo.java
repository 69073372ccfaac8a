/*
 * Details of a job assigned to an asset: the ids for job, client, template and level, the asset's
 * name, phone, photo and module, the job's status info and a message.
 */
package dataRepository.backend.jobsAPI.models;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JobAssigmentInfo {

  private Long assetId;
  private Long assetLevelId;
  private String assetMobileNumber;
  private Long assetModuleId;
  private String assetName;
  private String assetPhoto;
  private Long clientId;
  private Long jobId;
  private Info jobStatus;
  private Long level;
  private String message;
  private Long templateId;

}
