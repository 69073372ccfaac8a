/*
 * Input holding a job's secondary unique id.
 */
package dataRepository.backend.jobsAPI.models;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JobAssigmentInputs {

  /**
   * Package-private field, but Lombok's class-level annotations still give it public accessors.
   */
  Long jobSecondoryUniqueId;

}
