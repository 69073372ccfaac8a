/*
 * Serializable holder for job filter settings: a list of JobStatusInfo filters with accessors,
 * plus orderBy, orderByType and filterText fields that have no accessors here and are read only by
 * toString, which prints all four.
 */
package app.jobfilter;

import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.io.Serializable;
import java.util.List;

public class JobFilterInfo implements Serializable {

    private String orderBy;
    private String orderByType;
    private String filterText;
    private List<JobStatusInfo> jobFilters;

    public List<JobStatusInfo> getJobFilters() {
        return jobFilters;
    }

    public void setJobFilters(List<JobStatusInfo> filterList) {
        this.jobFilters = filterList;
    }

    @Override
    public String toString() {
        return "FilterInfo{" +
                "orderBy='" + orderBy + '\'' +
                ", orderByType='" + orderByType + '\'' +
                ", filterText='" + filterText + '\'' +
                ", jobFilters=" + jobFilters +
                '}';
    }
}
