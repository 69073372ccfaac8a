/*
 * Output pairing one asset id with a map from job state name to job count, where both the keys and
 * the counts are held as strings.
 */
package dataRepository.backend.jobsAPI.models;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AssetJobCountOutput {

  private Long assetId;
  private Map<String, String> jobStateWiseJobCount;

  @Override
  public String toString() {
    return "AssetJobCountOutput [assetId=" + assetId + ", jobStateWiseJobCount=" + jobStateWiseJobCount + "]";
  }

}
