/*
 * Builds the request body for the Android device report from a question id, from and to dates,
 * level ids and a growing list of variable infos, mostly set through chainable setters. A side map
 * of additional identifiers travels with the object but is marked for Gson to skip and is left out
 * of toString. The constructors chain so that each one sets the dates first, and clone makes a
 * shallow copy for reuse.
 */
package dataRepository.backend.reportingAPI.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.Expose;

public class MobileDeviceReportInputs implements Serializable, Cloneable
{
    private String questionId;
    private List<VariableInfo> variableInfos;
    private String toDate;
    private String fromDate;
    private List<Long> levelIds;
    /**
     * Gson applies these flags only when it is built with excludeFieldsWithoutExposeAnnotation.
     * The map starts empty, so addUniqueProperty works after the no-argument and date
     * constructors.
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, Object> additionalIdentifiers = new HashMap<>();

    public MobileDeviceReportInputs()
    {
    }

    public MobileDeviceReportInputs(String fromDate, String toDate)
    {
        this();
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public MobileDeviceReportInputs(String questionId, String fromDate, String toDate)
    {
        this(fromDate, toDate);
        this.questionId = questionId;
    }

    public MobileDeviceReportInputs(String fromDate, String toDate, HashMap<String, Object> additionalIdentifiers)
    {
        this(fromDate, toDate);
        // Replaces the default empty map with the caller's map, and passing null makes
        // addUniqueProperty throw NullPointerException.
        this.additionalIdentifiers = additionalIdentifiers;
    }

    public void addUniqueProperty(String k, Object v)
    {
        this.additionalIdentifiers.put(k, v);
    }

    @Override
    public MobileDeviceReportInputs clone()
    {
        try
        {
            // Object.clone copies fields only, so the copy shares the variableInfos, levelIds and
            // additionalIdentifiers collections with the original. Adding a variable info to one
            // therefore shows in both once the list exists.
            return(MobileDeviceReportInputs) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return this;
    }

    public HashMap<String, Object> getAdditionalIdentifiers()
    {
        return additionalIdentifiers;
    }

    public String getFromDate()
    {
        return fromDate;
    }

    public List<Long> getLevelIds()
    {
        return levelIds;
    }

    public String getQuestionId()
    {
        return questionId;
    }

    public String getToDate()
    {
        return toDate;
    }

    public List<VariableInfo> getVariableInfos()
    {
        return variableInfos;
    }

    public MobileDeviceReportInputs setAdditionalIdentifiers(HashMap<String, Object> additionalIdentifiers)
    {
        this.additionalIdentifiers = additionalIdentifiers;
        return this;
    }

    public MobileDeviceReportInputs setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so a chain of calls cannot continue past it.
     */
    public void setLevelIds(List<Long> levelIds)
    {
        this.levelIds = levelIds;
    }

    public MobileDeviceReportInputs setQuestionId(String questionId)
    {
        this.questionId = questionId;
        return this;
    }

    public MobileDeviceReportInputs setToDate(String toDate)
    {
        this.toDate = toDate;
        return this;
    }

    public MobileDeviceReportInputs setVariableInfo(String k, String v)
    {
        setVariableInfo(new VariableInfo(k, v));
        return this;
    }

    /**
     * Appends rather than replaces, creating the list on first use. For example, calling
     * setVariableInfo("a", "1") and then ("b", "2") leaves two entries, and duplicates are kept.
     */
    public void setVariableInfo(VariableInfo variableInfo)
    {
        if (this.variableInfos == null)
        {
            this.variableInfos = new ArrayList<>();
        }
        this.variableInfos.add(variableInfo);
    }

    public MobileDeviceReportInputs setVariableInfos(List<VariableInfo> variableInfos)
    {
        this.variableInfos = variableInfos;
        return this;
    }

    @Override
    public String toString()
    {
        return "MobileDeviceReportInputs{" +
            "questionId='" + questionId + '\'' +
            ", variableInfos=" + variableInfos +
            ", toDate='" + toDate + '\'' +
            ", fromDate='" + fromDate + '\'' +
            ", levelIds=" + levelIds +
            '}';
    }
}
