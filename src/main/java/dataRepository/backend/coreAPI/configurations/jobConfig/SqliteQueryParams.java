/*
 * Describes one local query over jobs: status filters grouped by string key, ordering, grouping, a
 * row limit and an optional SequenceUtility. The string getters never return null and give ""
 * instead, so a caller can use them without a null check. Filters and sequenceUtility are returned
 * as stored and may be null.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

import dataRepository.backend.jobsAPI.models.JobStatusInput;

import java.util.Map;
import java.util.Set;

public class SqliteQueryParams {
    private Map<String, Set<JobStatusInput>> filters;
    private String                           orderByType;
    private String                           orderBy;
    private String                           groupBy;
    private SequenceUtility                  sequenceUtility;
    /**
     * The limit is kept as text, not a number. getLimit checks only for null, but an empty value
     * comes back as "" either way, which matches the other getters.
     */
    private String                           limit;



    public Map<String, Set<JobStatusInput>> getFilters() {
        return filters;
    }

    public String getGroupBy() {
        return groupBy == null || groupBy.isEmpty() ? "" : groupBy;
    }

    public String getLimit() {
        return limit == null ? "" : limit;
    }

    public String getOrderBy() {
        return orderBy == null || orderBy.isEmpty() ? "" : orderBy;
    }

    public String getOrderByType() {
        return orderByType == null || orderByType.isEmpty() ? "" : orderByType;
    }

    public SequenceUtility getSequenceUtility() {
        return sequenceUtility;
    }

    public void setFilters(Map<String, Set<JobStatusInput>> filters) {
        this.filters = filters;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderByType(String orderByType) {
        this.orderByType = orderByType;
    }

    public void setSequenceUtility(SequenceUtility sequenceUtility) {
        this.sequenceUtility = sequenceUtility;
    }
}
