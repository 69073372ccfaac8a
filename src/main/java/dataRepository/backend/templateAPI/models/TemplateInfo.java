/*
 * Gathers the ids and names that describe one template (client, module, level, entity name,
 * template name and survey query parameters) along with the Event configuration they came from.
 * The four-argument constructor copies most of these out of the event's template params. The
 * no-argument constructor and the setters let each field be filled or changed one at a time.
 */
package dataRepository.backend.templateAPI.models;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;

import java.util.ArrayList;
import java.util.List;

public class TemplateInfo {

	private Long templateId;
	private Long clientId;
	private Long moduleId;
	private String entityName; // Dynamic Entity - Wall, Library --- Name for classes, DB collection and other referentials
	private String templateName; // Dynamic Label - Wall Entity Name, Library Entity Name
	private String templateDescription;
	private Long level;
	private List<Long> levelIdList;
	private Long distaEntityId; //Id of dista entity class to get the DB entity
	private Long distaEntitiesId; //Id of dista entity class to get the DB entity
	private String distaEntitiesName; //Name of the dista entity
	private SurveyFormQueryParams surveyFormQueryParams;

	private Event eventConfig;

	/**
	 * Leaves every field null, including levelIdList, so callers must set that list before adding
	 * to it.
	 */
	public TemplateInfo() {
	}
	/**
	 * Calls eventConfig.getTemplateParams() for each copied value, so a null eventConfig or null
	 * params throws NullPointerException. The fields keep what the params returned at this moment;
	 * replacing values in the params later does not update them.
	 */
	public TemplateInfo(Event eventConfig, Long clientId, Long moduleId, Long level) {
		super();
		this.eventConfig = eventConfig;
		this.templateId = eventConfig.getTemplateParams().getTemplateId();
		this.clientId = clientId;
		this.moduleId = moduleId;
		this.level = level;
		this.distaEntityId = eventConfig.getTemplateParams().getDistaEntitiesId();
		this.distaEntitiesId = eventConfig.getTemplateParams().getDistaEntitiesId();
		// The list starts empty here rather than being taken from the event, so level ids are
		// added after construction.
		this.levelIdList = new ArrayList<>();
		// Only the result of name() is kept, turning the params' entity name into a String; a null
		// entity name there throws NullPointerException.
		this.entityName = eventConfig.getTemplateParams().getEntityName().name();
		this.templateName = eventConfig.getTemplateParams().getTemplateName();
		this.distaEntitiesName = eventConfig.getTemplateParams().getDistaEntityName();
		this.templateDescription = eventConfig.getTemplateParams().getTemplateName();
		this.surveyFormQueryParams = eventConfig.getTemplateParams().getSurveyFormQueryParams();
	}
	public Long getClientId() {
		return clientId;
	}

	public Long getDistaEntitiesId() {
		return distaEntitiesId;
	}
	public String getDistaEntitiesName() {
		return distaEntitiesName;
	}
	public Long getDistaEntityId() {
		return distaEntityId;
	}
	public String getEntityName() {
		return entityName;
	}
	public Event getEventConfig() {
		return eventConfig;
	}
	public Long getLevel() {
		return level;
	}
	public List<Long> getLevelIdList() {
		return levelIdList;
	}
	public Long getModuleId() {
		return moduleId;
	}
	public SurveyFormQueryParams getSurveyFormQueryParams() {
		return surveyFormQueryParams;
	}
	public String getTemplateDescription() {
		return templateDescription;
	}
	public Long getTemplateId() {
		return templateId;
	}
	public String getTemplateName() {
		return templateName;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}


	public void setDistaEntitiesId(Long distaEntitiesId) {
		this.distaEntitiesId = distaEntitiesId;
	}
	public void setDistaEntitiesName(String distaEntitiesName) {
		this.distaEntitiesName = distaEntitiesName;
	}
	public void setDistaEntityId(Long distaEntityId) {
		this.distaEntityId = distaEntityId;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public void setEventConfig(Event eventConfig) {
		this.eventConfig = eventConfig;
	}
	public void setLevel(Long level) {
		this.level = level;
	}
	public void setLevelIdList(List<Long> levelIdList) {
		this.levelIdList = levelIdList;
	}
	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}
	public void setSurveyFormQueryParams(SurveyFormQueryParams surveyFormQueryParams) {
		this.surveyFormQueryParams = surveyFormQueryParams;
	}
	public void setTemplateDescription(String templateDescription) {
		this.templateDescription = templateDescription;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	/**
	 * Prints only the ids and the three names, leaving out level, level ids, the dista fields,
	 * survey parameters and the event configuration.
	 */
	@Override
	public String toString() {
		return "TemplateInfo{templateId=" + templateId + ", clientId=" + clientId + ", moduleId=" + moduleId
				+ ", entityName='" + entityName + "', templateName='" + templateName + "', templateDescription='"
				+ templateDescription + "'}";
	}


}
