/*
 * Paged job query for one asset: a cursor, a limit, and filters mapping a key to a set of job
 * status inputs.
 */
package dataRepository.backend.jobsAPI.models;

import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetJobInputs {

  private Long assetId;
  private String cursor;
  private Map<String, Set<JobStatusInput>> filters;
  private Integer limit;

}
