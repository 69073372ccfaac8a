/*
 * Data holder for one node in a client's access hierarchy, which points to other nodes through
 * lists of parent and child ids, next to its own level, access level id and names. Each field is
 * set and read through plain accessors with no checks, so the class does not verify that ids or
 * levels agree across nodes, and toString prints every field.
 */
package dataRepository.backend.coreAPI.models;

import java.util.List;

public class ClientHierarchyOutput {
	private Long    id;
	private Long    clientId;
	private String  accessName;
	private String  accessDisplayName;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Long    level;
	/**
	 * Kept separately from level; nothing in this class links the two values.
	 */
	private Long    accessLevelId;
	private String  levelName;
	/**
	 * Ids of parent nodes; the getter returns this same list, so edits made by a caller show up in
	 * this object.
	 */
	private List<Long> parentIds;
	/**
	 * Ids of child nodes, shared by reference in the same way as parentIds.
	 */
	private List<Long> childIds;
	/**
	 * Primitive flags default to false when not set.
	 */
	private boolean enabled;
	private boolean deleted;
	public String getAccessDisplayName() {
		return accessDisplayName;
	}
	public Long getAccessLevelId() {
		return accessLevelId;
	}
	public String getAccessName() {
		return accessName;
	}
	public List<Long> getChildIds() {
		return childIds;
	}
	public Long getClientId() {
		return clientId;
	}
	public Long getId() {
		return id;
	}
	public Long getLevel() {
		return level;
	}
	public String getLevelName() {
		return levelName;
	}
	public List<Long> getParentIds() {
		return parentIds;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setAccessDisplayName(String accessDisplayName) {
		this.accessDisplayName = accessDisplayName;
	}
	public void setAccessLevelId(Long accessLevelId) {
		this.accessLevelId = accessLevelId;
	}
	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}
	public void setChildIds(List<Long> childIds) {
		this.childIds = childIds;
	}
	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setLevel(Long level) {
		this.level = level;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void setParentIds(List<Long> parentIds) {
		this.parentIds = parentIds;
	}
	@Override
	public String toString() {
		return "ClientHierarchyOutput [id=" + id + ", clientId=" + clientId + ", accessName=" + accessName
				+ ", accessDisplayName=" + accessDisplayName + ", level=" + level + ", accessLevelId=" + accessLevelId
				+ ", levelName=" + levelName + ", parentIds=" + parentIds + ", childIds=" + childIds + ", enabled="
				+ enabled + ", deleted=" + deleted + "]";
	}
}
