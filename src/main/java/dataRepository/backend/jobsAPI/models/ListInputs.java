/*
 * Carries a loose bag of request parameters for job-related calls: ids, lists of ids, a string
 * set, a string-to-string map, a boolean and two date strings, all settable one by one. Only the
 * four-argument constructor fills more than one field at once; every other field stays null (or
 * false for flag) until its setter runs. Getters and setters hand over the stored references
 * directly, so a caller who changes a list, set or map after passing it in changes this object
 * too.
 */
package dataRepository.backend.jobsAPI.models;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ListInputs {

	private List<Long> longList;
	/**
	 * A HashSet, so duplicate strings collapse to one entry and iteration order is not fixed.
	 */
	private HashSet<String> stringList;
	private Long userId;
	private Long clientId;
	private String strInput;
	private Long jobId;
	/**
	 * Primitive, so it reads false when never set, unlike the Long fields, which read null.
	 */
	private boolean flag;
	private Long moduleId;
	private Long levelId;
	private List<Long> moduleIds;
	private List<Long> subModuleIds;
	private Map<String,String> mapInput;
	/**
	 * Held as plain strings; nothing here parses or checks their format.
	 */
	private String startDate;
	private String endDate;
	private Long entityId;
	
	public ListInputs() {
		super();
	}

	/**
	 * Fills only entityId, stringList and the two dates; the set is stored as given, not copied.
	 */
	public ListInputs(Long entityId ,HashSet<String> stringList, String startDate, String endDate) {
		this();
		this.entityId = entityId;
		this.stringList = stringList;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public Long getClientId() {
		return clientId;
	}

	public String getEndDate() {
		return endDate;
	}

	public Long getEntityId() {
		return entityId;
	}

	public Long getJobId() {
		return jobId;
	}

	public Long getLevelId() {
		return levelId;
	}

	public List<Long> getLongList() {
		return longList;
	}

	public Map<String, String> getMapInput() {
		return mapInput;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public List<Long> getModuleIds() {
		return moduleIds;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStrInput() {
		return strInput;
	}

	public HashSet<String> getStringList() {
		return stringList;
	}

	public List<Long> getSubModuleIds() {
		return subModuleIds;
	}

	public Long getUserId() {
		return userId;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public void setLongList(List<Long> longList) {
		this.longList = longList;
	}

	public void setMapInput(Map<String, String> mapInput) {
		this.mapInput = mapInput;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleIds(List<Long> moduleIds) {
		this.moduleIds = moduleIds;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStrInput(String strInput) {
		this.strInput = strInput;
	}

	public void setStringList(HashSet<String> stringList) {
		this.stringList = stringList;
	}

	public void setSubModuleIds(List<Long> subModuleIds) {
		this.subModuleIds = subModuleIds;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Prints twelve of the fifteen fields; startDate, endDate and entityId are not included.
		return "ListInputs [longList=" + longList + ", stringList=" + stringList + ", userId=" + userId + ", clientId="
				+ clientId + ", strInput=" + strInput + ", jobId=" + jobId + ", flag=" + flag + ", moduleId="
				+ moduleId + ", levelId=" + levelId + ", moduleIds=" + moduleIds + ", subModuleIds=" + subModuleIds
				+ ", mapInput=" + mapInput + "]";
	}
	
	
}
