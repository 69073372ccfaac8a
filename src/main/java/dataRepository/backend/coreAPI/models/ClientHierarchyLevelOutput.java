/*
 * Data holder for one level of a client's hierarchy, with a numeric level, an internal name, a
 * display name and enabled and deleted flags. It has only getters, setters and a toString listing
 * each field, with no validation, so values are kept exactly as supplied.
 */
package dataRepository.backend.coreAPI.models;

public class ClientHierarchyLevelOutput {
	private Long    id;
	private Long    clientId;
	/**
	 * Boxed Long, so a level that was never set reads as null rather than zero.
	 */
	private Long    level;
	private String  levelName;
	private String  levelDisplayName;
	/**
	 * Primitive flags start as false until set.
	 */
	private boolean enabled;
	private boolean deleted;
	
	public Long getClientId() {
		return clientId;
	}

	public Long getId() {
		return id;
	}

	public Long getLevel() {
		return level;
	}

	public String getLevelDisplayName() {
		return levelDisplayName;
	}

	public String getLevelName() {
		return levelName;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isEnabled() {
		return enabled;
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

	public void setLevelDisplayName(String levelDisplayName) {
		this.levelDisplayName = levelDisplayName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	@Override
	public String toString() {
		return "ClientRoleHierarchyLevelInput [id=" + id + ", clientId=" + clientId + ", level=" + level
				+ ", levelName=" + levelName + ", levelDisplayName=" + levelDisplayName + ", enabled=" + enabled
				+ ", deleted=" + deleted + "]";
	}
}
