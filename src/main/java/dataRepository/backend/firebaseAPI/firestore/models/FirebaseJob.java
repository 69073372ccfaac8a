/*
 * Groups one job's three parts: the changing DynamicJobs data, the fixed StaticJobs data and a
 * JobOtherDetailsData value. Each part is independent and stays null until its setter is called,
 * and nothing here links or checks the parts against each other.
 */
package dataRepository.backend.firebaseAPI.firestore.models;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.JobOtherDetailsData;

public class FirebaseJob {
    private DynamicJobs dynamicData;
    private JobOtherDetailsData jobOtherDetailsData;
    private StaticJobs staticData;

    public DynamicJobs getDynamicData() {
        return dynamicData;
    }

    public JobOtherDetailsData getJobOtherDetailsData() {
        return jobOtherDetailsData;
    }

    public StaticJobs getStaticData() {
        return staticData;
    }

    public void setDynamicData(DynamicJobs dynamicData) {
        this.dynamicData = dynamicData;
    }

    public void setJobOtherDetailsData(JobOtherDetailsData jobOtherDetailsData) {
        this.jobOtherDetailsData = jobOtherDetailsData;
    }

    public void setStaticData(StaticJobs staticData) {
        this.staticData = staticData;
    }
}
