package dataRepository.backend.jobsAPI.models;

import lombok.Getter;
import lombok.Setter;

/**
 * An id with its name, such as a job's current status.
 */
@Getter
@Setter
public class Info {

  private Long id;
  private String name;

}
