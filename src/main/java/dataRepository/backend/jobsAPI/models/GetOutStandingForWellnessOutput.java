package dataRepository.backend.jobsAPI.models;

import lombok.Getter;
import lombok.Setter;

/**
 * Outstanding amount of a wellness job, as the text to show.
 */
@Getter
@Setter
public class GetOutStandingForWellnessOutput {

  private String amount;

}
