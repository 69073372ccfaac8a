/*
 * Data holder describing one client module: its name and display name, a description, an icon URL,
 * a list of template entity names, and enabled and deleted flags. It carries only getters and
 * setters, with no toString and no validation, so values are stored and returned exactly as given.
 */
package dataRepository.backend.coreAPI.models;

import java.util.List;

public class ClientModuleOutput {
	private Long    id;
	private String  moduleName;
	/**
	 * Stored next to moduleName as a separate string; nothing here derives one from the other.
	 */
	private String  moduleNameKey;
	private String  moduleDisplayName;
	private String  description;
	/**
	 * Like moduleNameKey, kept independently of description with no link enforced.
	 */
	private String  descriptionKey;
	private String  iconUrl;
	/**
	 * Stored by reference: the setter keeps the caller's list and the getter returns it, so
	 * changes on either side are shared.
	 */
	private List<String> templateEntityNames;
	/**
	 * Primitive flags default to false until set.
	 */
	private boolean enabled;
	private boolean deleted;
	
	public String getDescription() {
		return description;
	}

	public String getDescriptionKey() {
		return descriptionKey;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public Long getId() {
		return id;
	}

	public String getModuleDisplayName() {
		return moduleDisplayName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleNameKey() {
		return moduleNameKey;
	}

	public List<String> getTemplateEntityNames() {
		return templateEntityNames;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModuleDisplayName(String moduleDisplayName) {
		this.moduleDisplayName = moduleDisplayName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setModuleNameKey(String moduleNameKey) {
		this.moduleNameKey = moduleNameKey;
	}

	public void setTemplateEntityNames(List<String> templateEntityNames) {
		this.templateEntityNames = templateEntityNames;
	}
}
