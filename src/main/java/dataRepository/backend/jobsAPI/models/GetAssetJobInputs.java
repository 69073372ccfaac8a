/*
 * Request parameters naming one asset and a date given as text.
 */
package dataRepository.backend.jobsAPI.models;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetAssetJobInputs {

  private Long assetId;
  private String date;

}
