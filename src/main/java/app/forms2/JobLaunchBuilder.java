/*
 * Collects the settings for opening the dynamic form screen through chained setters and packs them
 * into one Intent. Callers start from create or createWithContext, set what the launch needs, then
 * call buildIntent. buildIntent serializes the whole builder to JSON and stores it under the class
 * name as the extra key, so whoever reads it must use that key.
 */
package app.forms2;

import android.content.Context;
import android.content.Intent;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.database.converters.DateConverter;
import dataRepository.database.models.JobTable;

import java.util.Date;
import java.util.Map;

import app.json.JsonUtils;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.template.models.PseudoTemplate;
import ma.poi.enums.LaunchType;

import utils.BaseApplication;

/**
 * Builds the params required for launching a survey form
 */

public class JobLaunchBuilder {
    private Event event;
    private TemplateInfo template;
    private String timestamp;
    /**
     * Boxed, so it stays null when setLevel is never called.
     */
    private Long level;
    private LaunchType launchType;
    private String jobId;
    private JobStatusInfo jobStatus;
    private Map<String,Object> extras;
    private JobTable jobTable;
    private PseudoTemplate pseudoTemplate;
    /**
     * Written by setTitle; no getter in this class reads it.
     */
    private String title;

    /**
     * Private, so builders come only from the factory methods.
     */
    private JobLaunchBuilder() {}

    public static JobLaunchBuilder create() {
        return new JobLaunchBuilder();
    }

    /**
     * The context is not used; the result equals create().
     */
    public static JobLaunchBuilder createWithContext(Context context) {
        return new JobLaunchBuilder();
    }

    public Intent buildIntent() {
        // The target is set with the application context rather than a caller's context.
        Intent intent = new Intent(BaseApplication.getApplication(), DynamicFormActivity.class);
        // The builder's state travels as this one JSON string rather than as separate extras.
        String json = JsonUtils.serializer.toJson(this);
        // The key is the fully qualified class name, app.forms2.JobLaunchBuilder, so the reading
        // side must use the same name.
        intent.putExtra(JobLaunchBuilder.class.getName(), json);
        return intent;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Event getEvent() {
        return event;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public JobStatusInfo getJobStatus() {
        return jobStatus;
    }

    public JobTable getJobTable() {
        return jobTable;
    }

    public LaunchType getLaunchType() {
        return launchType;
    }

    public PseudoTemplate getPseudoTemplate() {
        return pseudoTemplate;
    }

    public Long getLevel() {
        return level;
    }

    public TemplateInfo getTemplate() {
        return template;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Each setter returns this so calls can chain; setting a field again replaces the earlier
     * value.
     */
    public JobLaunchBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public JobLaunchBuilder setTimestampFromDate(Date date) {
        // Stores the date in DateConverter's timestamp form. It shares the field with
        // setTimestamp, so whichever call comes later wins.
        timestamp = DateConverter.dateToTimestamp(date);
        return this;
    }

    public JobLaunchBuilder setEvent(Event event) {
        this.event = event;
        return this;
    }

    public JobLaunchBuilder setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public JobLaunchBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public JobLaunchBuilder setJobStatus(JobStatusInfo jobStatus) {
        this.jobStatus = jobStatus;
        return this;
    }


    public JobLaunchBuilder setJobTable(JobTable jobTable) {
        this.jobTable = jobTable;
        return this;
    }

    public JobLaunchBuilder setLaunchType(LaunchType launchType) {
        this.launchType = launchType;
        return this;
    }

    public JobLaunchBuilder setPseudoTemplate(PseudoTemplate pseudoTemplate) {
        this.pseudoTemplate = pseudoTemplate;
        return this;
    }

    public JobLaunchBuilder setLevel(Long level) {
        this.level = level;
        return this;
    }

    public JobLaunchBuilder setTemplate(TemplateInfo template) {
        this.template = template;
        return this;
    }

    public JobLaunchBuilder setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    /** The job's id as the form launch carries it (text); null stays null. */
    public JobLaunchBuilder setJobId(Long jobId) {
        return setJobId(jobId == null ? null : String.valueOf(jobId));
    }
}
