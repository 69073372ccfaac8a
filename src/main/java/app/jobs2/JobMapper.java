/*
 * Builds job records from two sources, a job's template sections or a BigQuery result, and can
 * refresh an existing record's status. The three public loaders each hand the work to an executor
 * and return a LiveData that later receives the finished JobTable. Mapping reads each named field,
 * either through the shared-preference helper's getFieldNameValues or from a column-to-value map,
 * and converts it with the to* helpers. Then applyDetails, applyAssignee or applyStatus overlays
 * ids, state and assignee, and fillJobStatus looks up the status name in the local job status
 * table. That lookup is a blocking database read, so these paths run off the calling thread.
 */
package app.jobs2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.database.DatabaseDao_Impl;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.models.JobStatusTable;
import dataRepository.database.models.JobTable;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.json.AppConstants;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.helpers.ExecutorProvider;
import analytics.AnalyticsLogger;

/**
 * Every method is static and the class keeps no fields; each call fetches the database and
 * shared-preference singletons it needs afresh.
 */
public class JobMapper {

    /**
     * Overwrites the mapped job id, status id and state with the values from the backend
     * JobDetails, then sets the caller's assignee, so these always win over what the sections or
     * columns held.
     */
    private static JobInfo applyDetails(JobInfo jobInfo, JobDetails job, Long assignedToId) {
        jobInfo.setJobId(job.getJobId());
        jobInfo.setJobStatusId(job.getJobStatus().getId());
        // Enum.valueOf needs the status name to match a JobState constant exactly; any other name
        // throws, the executor task stops, and nothing is posted to the LiveData.
        jobInfo.setJobState(JobState.valueOf(job.getJobStatus().getName()));
        // Must come after the status id is set, because the lookup uses that id.
        jobInfo = fillJobStatus(jobInfo);
        jobInfo.setAssignedToId(assignedToId);
        return jobInfo;
    }

    /**
     * Returns at once; the work runs on the executor, and its result is posted to the returned
     * LiveData.
     */
    public static LiveData<JobTable> updateJobLive(JobTable job, JobStatusDetails jobStatus) {
        MutableLiveData<JobTable> liveJob = new MutableLiveData<>();
        // postValue delivers on the main thread, and if several posts arrive before it runs,
        // observers see only the last value.
        new ExecutorProvider().getExecutor().execute(() -> updateJobTable(job, jobStatus, liveJob));
        return liveJob;
    }

    /**
     * Fills in the job's status name from the cached job status table, keyed by the status id
     * already on jobInfo.
     */
    private static JobInfo fillJobStatus(JobInfo jobInfo) {
        // This is a synchronous database read. Callers run it from the executor tasks started by
        // updateJobLive, loadJobTable and loadJobTableFromBigQuery.
        IJobStatusDao dao = (IJobStatusDao) DatabaseDao_Impl.getInstance(BaseApplication.getApplication()).getJobStatusCache().getType();
        JobStatusTable jobStatusTable = dao.getJobsStatusByStateId(jobInfo.getJobStatusId());
        // When no row matches, the status name already on jobInfo (for example one read from the
        // sections or columns) is kept.
        if (jobStatusTable != null)
            jobInfo.setJobStatus(jobStatusTable.getJobStatus());
        return jobInfo;
    }

    /**
     * Mutates the caller's JobTable in place and posts that same instance, so anyone holding it
     * sees the new state, status id, name and JSON.
     */
    private static void updateJobTable(JobTable job, JobStatusDetails jobStatusDetails, MutableLiveData<JobTable> liveJob) {
        JobInfo jobInfo = applyStatus(job.getJobInfoObject(), jobStatusDetails);
        // jobStatusDetails must carry a non-null state, since name() is called on it here.
        job.setJobState(jobInfo.getJobState().name());
        job.setJobStatusId(jobInfo.getJobStatusId());
        job.setJobStatus(jobInfo.getJobStatus());
        // The stored JSON copy of JobInfo is rebuilt after the three column updates, so the
        // columns and the JSON agree.
        job.setJobInfo(AppConstants.JsonUtils.toJson(jobInfo));
        liveJob.postValue(job);
    }

    /**
     * Takes the status id and state from the status update, then refreshes the status name from
     * the local table.
     */
    private static JobInfo applyStatus(JobInfo jobInfo, JobStatusDetails jobStatusDetails) {
        jobInfo.setJobStatusId(jobStatusDetails.getJobStatus());
        jobInfo.setJobState(jobStatusDetails.getJobState());
        return fillJobStatus(jobInfo);
    }

    /**
     * Does no database lookup, so the status name and every other field stay unset.
     */
    public static JobInfo createJobInfo(Long id, Long statusId, JobState jobState) {
        JobInfo jobInfo = new JobInfo();
        jobInfo.setJobId(id);
        jobInfo.setJobStatusId(statusId);
        jobInfo.setJobState(jobState);
        return jobInfo;
    }

    /**
     * Accepts either a coordinate string, which is parsed, or an existing Coordinate. Any other
     * type, or a failure while parsing, gives null; the failure is logged under the tag
     * "JobMapper".
     */
    private static Coordinate toCoordinate(Object value) {
        try {
            if (AndroidHelpers.isNotNull(value)) {
                if (value instanceof String)
                    return AndroidHelpers.parseCoordinate(toStringValue(value));
                else if (value instanceof Coordinate)
                    return AndroidHelpers.isNull(value) ? null : (Coordinate) value;
            }
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("JobMapper", e.getMessage());
        }
        return null;
    }

    /**
     * Parses the value's string form with DateWrapper's dd_MM_yyyy_HH_mm_ss pattern. A null value
     * or any parse failure gives null, with failures only printed.
     */
    private static Date toDate(Object value) {
        try {
            return AndroidHelpers.isNull(value) ? null : DateWrapper.getDateFromInput(DateWrapper.dd_MM_yyyy_HH_mm_ss, toStringValue(value));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For each template field whose name is a key in the map, copies the map's value into the
     * field and adds an EntityEAV built from it. Fields with no matching key are left out of the
     * returned list. The FieldInfo objects are changed in place, so the caller's section list also
     * carries the new input values.
     */
    private static List<EntityEAV> buildEntityEAVList(List<SectionInfo> sectionList, HashMap<String, Object> map) {
        List<EntityEAV> eavList = new ArrayList<>();
        for (SectionInfo section : sectionList) {
            List<FieldInfo> fieldInfoList = section.getFields();
            for (FieldInfo field : fieldInfoList) {
                if (map.containsKey(field.getName())) {
                    // A non-blank map value replaces the field's input value, while a null or
                    // blank one keeps the old value. For example {"notes": "call back"} sets "call
                    // back", but {"notes": "  "} leaves the existing note.
                    field.setInputValue(AndroidHelpers.isNull(map.get(field.getName())) || AndroidHelpers.isNullOrBlankString(map.get(field.getName()).toString()) ? field.getInputValue() : map.get(field.getName()).toString());
                    eavList.add(new EntityEAV(field));
                    // The field is the very element found in the list, so this writes the same
                    // object back at its first equal position.
                    fieldInfoList.set(fieldInfoList.indexOf(field), field);
                }
            }
            section.setFields(fieldInfoList);
        }
        return eavList;
    }

    /**
     * A null value maps to 0, unlike toLong, which maps null to null. A string that is not a whole
     * number, such as "12a", gives null.
     */
    private static Integer toInteger(Object value) {
        try {
            return AndroidHelpers.isNull(value) ? 0 : Integer.parseInt(toStringValue(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses only the section list; the id, status and assignee from JobDetails are applied
     * afterwards by applyDetails.
     */
    private static JobInfo mapJobInfoFromDetails(JobDetails job) {
        return mapJobInfoFromSections(job.getSectionList());
    }

    /**
     * Looks up each JobInfo property by its field name among the sections' fields and converts it
     * with the matching to* helper. Keys are case-sensitive, so "Date" must be capitalised.
     */
    private static JobInfo mapJobInfoFromSections(List<SectionInfo> list) {
        ISharedPref iSharedPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref();
        JobInfo jobInfo = new JobInfo();
        jobInfo.setJobId(toLong(iSharedPref.getFieldNameValues(list, "jobId")));
        jobInfo.setSubject(toStringValue(iSharedPref.getFieldNameValues(list, "subject")));
        jobInfo.setDescription(toStringValue(iSharedPref.getFieldNameValues(list, "description")));
        jobInfo.setExpectedTime(toStringValue(iSharedPref.getFieldNameValues(list, "expectedTime")));
        jobInfo.setPriority(toLong(iSharedPref.getFieldNameValues(list, "priority")));
        jobInfo.setJobType(toJobType(iSharedPref.getFieldNameValues(list, "jobType")));
        jobInfo.setPickupAddress(toStringValue(iSharedPref.getFieldNameValues(list, "pickupAddress")));
        jobInfo.setDropAddress(toStringValue(iSharedPref.getFieldNameValues(list, "dropAddress")));
        jobInfo.setPickupLocation(toCoordinate(iSharedPref.getFieldNameValues(list, "pickupLocation")));
        jobInfo.setDropLocation(toCoordinate(iSharedPref.getFieldNameValues(list, "dropLocation")));
        jobInfo.setJobStatusId(toLong(iSharedPref.getFieldNameValues(list, "jobStatusId")));
        jobInfo.setJobStatus(toStringValue(iSharedPref.getFieldNameValues(list, "jobStatus")));
        jobInfo.setJobState(toJobState(iSharedPref.getFieldNameValues(list, "jobState")));
        // Without an assignedToId field, falls back to the asset id kept in shared preferences;
        // buildJobTable later replaces this value with its own assignedToId anyway.
        jobInfo.setAssignedToId(AndroidHelpers.isNotNull(iSharedPref.getFieldNameValues(list, "assignedToId")) ? toLong(iSharedPref.getFieldNameValues(list, "assignedToId")) : iSharedPref.getAssetId());
        jobInfo.setJobSequence(toInteger(iSharedPref.getFieldNameValues(list, "jobSequence")));

        jobInfo.setAssetName(toStringValue(iSharedPref.getFieldNameValues(list, "assetName")));
        jobInfo.setSimpleSearch(toStringValue(iSharedPref.getFieldNameValues(list, "simpleSearch")));
        jobInfo.setStatus(toStringValue(iSharedPref.getFieldNameValues(list, "status")));
        jobInfo.setDate(toStringValue(iSharedPref.getFieldNameValues(list, "Date")));
        jobInfo.setCollectableAmount(toStringValue(iSharedPref.getFieldNameValues(list, "collectableAmount")));
        jobInfo.setTotalAmount(toStringValue(iSharedPref.getFieldNameValues(list, "totalAmount")));
        jobInfo.setDemand(toStringValue(iSharedPref.getFieldNameValues(list, "demand")));
        jobInfo.setSecondoryUniqueId(toStringValue(iSharedPref.getFieldNameValues(list, "secondoryUniqueId")));
        jobInfo.setJobCode(toStringValue(iSharedPref.getFieldNameValues(list, "jobCode")));
        jobInfo.setCustomerId(toStringValue(iSharedPref.getFieldNameValues(list, "customerId")));
        // custName is set here from "customerName" and set again below from "custName", and the
        // later call's value is the one kept.
        jobInfo.setCustName(toStringValue(iSharedPref.getFieldNameValues(list, "customerName")));
        jobInfo.setCustomerMobileNo(toLong(iSharedPref.getFieldNameValues(list, "customerMobileNo")));
        jobInfo.setStatusUpdatedTime(toStringValue(iSharedPref.getFieldNameValues(list, "statusUpdatedTime")));
        jobInfo.setCallingStatus(toStringValue(iSharedPref.getFieldNameValues(list, "callingStatus")));
        jobInfo.setCibilStatus(toStringValue(iSharedPref.getFieldNameValues(list, "cibilStatus")));
        jobInfo.setLoanAmount(toStringValue(iSharedPref.getFieldNameValues(list, "loanAmount")));
        jobInfo.setSalary(toStringValue(iSharedPref.getFieldNameValues(list, "salary")));
        jobInfo.setCompany(toStringValue(iSharedPref.getFieldNameValues(list, "company")));
        jobInfo.setAge(toStringValue(iSharedPref.getFieldNameValues(list, "age")));

        jobInfo.setMobile(toStringValue(iSharedPref.getFieldNameValues(list, "mobile")));
        jobInfo.setCampaignType(toStringValue(iSharedPref.getFieldNameValues(list, "campaignType")));
        jobInfo.setCustomerJobType(toStringValue(iSharedPref.getFieldNameValues(list, "customerJobType")));
        jobInfo.setJobSource(toStringValue(iSharedPref.getFieldNameValues(list, "jobSource")));
        jobInfo.setRelatedId(toLong(iSharedPref.getFieldNameValues(list, "relatedId")));
        jobInfo.setRelatedLevelId(toLong(iSharedPref.getFieldNameValues(list, "relatedLevelId")));
        jobInfo.setNotes(toStringValue(iSharedPref.getFieldNameValues(list, "notes")));

        jobInfo.setCustName(toStringValue(iSharedPref.getFieldNameValues(list, "custName")));
        jobInfo.setCustomerName(toStringValue(iSharedPref.getFieldNameValues(list, "customerName")));

        // The EAV list comes from the shared-preference helper over all sections, not from
        // buildEntityEAVList.
        List<EntityEAV> entityEAVList = iSharedPref.getEntityEAVList(list);
        jobInfo.setEntityEAVList(entityEAVList);
        return jobInfo;
    }

    /**
     * Flattens the BigQuery rows into one column-name map, then fills JobInfo from it the same way
     * the section mapper does. It also reads three date columns, and attaches EAV entries only
     * when JobDetails is given.
     */
    private static JobInfo mapJobInfoFromBigQuery(BigQueryResponseData bigQueryResponseData, JobDetails job) {
        ISharedPref iSharedPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref();
        // Column name -> cell value; values of later rows replace those of earlier rows
        HashMap<String, Object> hashMap = new HashMap<>();
        // Cell i of each row is keyed by column i, so rows must not be longer than the column
        // list. With two rows whose jobId cells are 5 and 7, the map ends up holding 7.
        for (int j = 0; j < bigQueryResponseData.getTableRowsData().size(); j++) {
            List<Object> row = bigQueryResponseData.getTableRowsData().get(j);
            for (int i = 0; i < row.size(); i++) {
                hashMap.put(bigQueryResponseData.getTableColumnsData().get(i).getName(), row.get(i));
            }
        }
        new StringBuilder().append("Job Hash Map").append(hashMap);
        JobInfo jobInfo = new JobInfo();
        // Columns are looked up by exact, case-sensitive name, and a column that is absent yields
        // null (or 0 for jobSequence).
        jobInfo.setJobId(toLong(hashMap.get("jobId")));
        jobInfo.setSubject(toStringValue(hashMap.get("subject")));
        jobInfo.setDescription(toStringValue(hashMap.get("description")));
        jobInfo.setExpectedTime(toStringValue(hashMap.get("expectedTime")));
        jobInfo.setPriority(toLong(hashMap.get("priority")));
        jobInfo.setJobType(toJobType(hashMap.get("jobType")));
        jobInfo.setPickupAddress(toStringValue(hashMap.get("pickupAddress")));
        jobInfo.setDropAddress(toStringValue(hashMap.get("dropAddress")));
        jobInfo.setPickupLocation(toCoordinate(hashMap.get("pickupLocation")));
        jobInfo.setDropLocation(toCoordinate(hashMap.get("dropLocation")));
        jobInfo.setJobStatusId(toLong(hashMap.get("jobStatusId")));
        jobInfo.setJobStatus(toStringValue(hashMap.get("jobStatus")));
        jobInfo.setJobState(toJobState(hashMap.get("jobState")));
        jobInfo.setAssignedToId(toLong(hashMap.get("assignedToId")));
        jobInfo.setJobSequence(toInteger(hashMap.get("jobSequence")));

        jobInfo.setAssetName(toStringValue(hashMap.get("assetName")));
        jobInfo.setSimpleSearch(toStringValue(hashMap.get("simpleSearch")));
        jobInfo.setStatus(toStringValue(hashMap.get("status")));
        jobInfo.setDate(toStringValue(hashMap.get("Date")));
        jobInfo.setCollectableAmount(toStringValue(hashMap.get("collectableAmount")));
        jobInfo.setTotalAmount(toStringValue(hashMap.get("totalAmount")));
        jobInfo.setDemand(toStringValue(hashMap.get("demand")));
        jobInfo.setSecondoryUniqueId(toStringValue(hashMap.get("secondoryUniqueId")));
        jobInfo.setJobCode(toStringValue(hashMap.get("jobCode")));
        jobInfo.setCustomerId(toStringValue(hashMap.get("customerId")));
        // Both custName and customerName come from the "customerName" column.
        jobInfo.setCustName(toStringValue(hashMap.get("customerName")));
        jobInfo.setCustomerName(toStringValue(hashMap.get("customerName")));
        jobInfo.setCustomerMobileNo(toLong(hashMap.get("customerMobileNo")));
        jobInfo.setStatusUpdatedTime(toStringValue(hashMap.get("statusUpdatedTime")));
        jobInfo.setCallingStatus(toStringValue(hashMap.get("callingStatus")));
        jobInfo.setCibilStatus(toStringValue(hashMap.get("cibilStatus")));
        jobInfo.setLoanAmount(toStringValue(hashMap.get("loanAmount")));
        jobInfo.setSalary(toStringValue(hashMap.get("salary")));
        jobInfo.setCompany(toStringValue(hashMap.get("company")));
        jobInfo.setAge(toStringValue(hashMap.get("age")));

        jobInfo.setMobile(toStringValue(hashMap.get("mobile")));
        jobInfo.setCampaignType(toStringValue(hashMap.get("campaignType")));
        jobInfo.setCustomerJobType(toStringValue(hashMap.get("customerJobType")));
        jobInfo.setJobSource(toStringValue(hashMap.get("jobSource")));
        jobInfo.setRelatedId(toLong(hashMap.get("relatedId")));
        jobInfo.setRelatedLevelId(toLong(hashMap.get("relatedLevelId")));
        jobInfo.setNotes(toStringValue(hashMap.get("notes")));
        // The slot and ETA dates are mapped only on this BigQuery path; the section mapper leaves
        // them unset.
        jobInfo.setEndSlot(toDate(hashMap.get("endSlot")));
        jobInfo.setEta(toDate(hashMap.get("eta")));
        jobInfo.setStartSlot(toDate(hashMap.get("startSlot")));
        // Without JobDetails there are no template sections to match against, so the EAV list
        // stays unset.
        if (job != null) {
            List<SectionInfo> sectionList = job.getSectionList();
            jobInfo.setEntityEAVList(buildEntityEAVList(sectionList, hashMap));
        }
        return jobInfo;
    }

    /**
     * valueOf needs an exact constant name, so a value such as a lowercase spelling throws
     * IllegalArgumentException instead of returning null.
     */
    private static JobState toJobState(Object value) {
        return AndroidHelpers.isNull(value) ? null : JobState.valueOf(toStringValue(value));
    }

    /**
     * Like updateJobLive, the JobTable is built off the calling thread and posted to the returned
     * LiveData when it is ready.
     */
    public static LiveData<JobTable> loadJobTable(Long assignedToId, JobDetails details) {
        MutableLiveData<JobTable> liveJob = new MutableLiveData<>();
        new ExecutorProvider().getExecutor().execute(() -> postJobTable(liveJob, assignedToId, details));
        return liveJob;
    }

    /**
     * Maps the sections first, then overlays the details and assignee, and keeps the JobDetails on
     * the table for later use.
     */
    private static JobTable buildJobTable(Long assignedToId, JobDetails details) {
        JobInfo jobInfo = applyDetails(mapJobInfoFromDetails(details), details, assignedToId);
        JobTable table = new JobTable(jobInfo);
        table.setJobDetails(details);
        return table;
    }

    private static void postJobTable(MutableLiveData<JobTable> liveJob, Long assignedToId, JobDetails details) {
        liveJob.postValue(buildJobTable(assignedToId, details));
    }

    /**
     * Same asynchronous pattern as loadJobTable, but the fields come from the BigQuery result, and
     * details may be null.
     */
    public static LiveData<JobTable> loadJobTableFromBigQuery(BigQueryResponseData bigQueryResponseData, Long assignedToId, JobDetails details) {
        MutableLiveData<JobTable> liveJob = new MutableLiveData<>();
        new ExecutorProvider().getExecutor().execute(() -> postJobTableFromBigQuery(liveJob, bigQueryResponseData, assignedToId, details));
        return liveJob;
    }

    /**
     * With details, the id, status and state from JobDetails override the BigQuery columns.
     * Without details, the column values stay as they are, only the assignee and status name are
     * applied, and no JobDetails is attached.
     */
    private static JobTable buildJobTableFromBigQuery(BigQueryResponseData bigQueryResponseData, Long assignedToId, JobDetails details) {
        JobInfo jobInfo = mapJobInfoFromBigQuery(bigQueryResponseData, details);
        if (details == null) {
            jobInfo = applyAssignee(jobInfo, assignedToId);
            JobTable table = new JobTable(jobInfo);
            return table;
        } else {
            jobInfo = applyDetails(jobInfo, details, assignedToId);
            JobTable table = new JobTable(jobInfo);
            table.setJobDetails(details);
            return table;
        }
    }

    private static void postJobTableFromBigQuery(MutableLiveData<JobTable> liveJob, BigQueryResponseData bigQueryResponseData, Long assignedToId, JobDetails details) {
        liveJob.postValue(buildJobTableFromBigQuery(bigQueryResponseData, assignedToId, details));
    }

    /**
     * Refreshes the status name from the local table using the column-supplied status id, then
     * replaces the assignee with the caller's value, even when that value is null.
     */
    private static JobInfo applyAssignee(JobInfo jobInfo, Long assignedToId) {
        jobInfo = fillJobStatus(jobInfo);
        jobInfo.setAssignedToId(assignedToId);
        return jobInfo;
    }

    /**
     * Null stays null; any other value must equal a JobType constant name exactly, or valueOf
     * throws.
     */
    private static JobType toJobType(Object value) {
        return AndroidHelpers.isNull(value) ? null : JobType.valueOf(toStringValue(value));
    }

    /**
     * Parses the value's string form, so both "42" and an Integer 42 become 42L, while "4.5" or ""
     * print a NumberFormatException and give null.
     */
    private static Long toLong(Object value) {
        try {
            return AndroidHelpers.isNull(value) ? null : Long.parseLong(toStringValue(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null stays null; anything else becomes String.valueOf(value), so numbers and objects turn
     * into their toString text.
     */
    private static String toStringValue(Object value) {
        return AndroidHelpers.isNull(value) ? null : String.valueOf(value);
    }
}
