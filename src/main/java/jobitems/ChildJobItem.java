package jobitems;

import dataRepository.backend.jobsAPI.models.JobInfo;
import jobs.JobOnMap;

/**
 * The expandable child of a two-step job row: the step ("pickup" or "drop") whose location and
 * action are shown on the map.
 */
public class ChildJobItem extends JobOnMap {

    private final String type;

    public ChildJobItem(String type, JobInfo jobInfo, String colorCode) {
        super(type, jobInfo, colorCode);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
