/*
 * Plain data holder for a client's branding record, with a getter and setter for each field and a
 * toString that prints all of them. There is no explicit constructor and no validation, so every
 * field starts as null or false until a setter fills it, and values pass through exactly as given.
 */
package dataRepository.backend.coreAPI.models;

public class BrandingOutput {
	private Long    id;
	private Long    clientId;
	private String  logoUrl;
	/**
	 * CSS text kept as one unparsed string; nothing here checks its syntax.
	 */
	private String  cssRules;
	/**
	 * Free-form string; no format is enforced by this class.
	 */
	private String  metadata;
	/**
	 * Primitive flags default to false, so a record whose flags were never set reads as disabled
	 * and not deleted.
	 */
	private boolean enabled;
	private boolean deleted;
	private String  type;
	private String  theme;
	public Long getClientId() {
		return clientId;
	}
	public String getCssRules() {
		return cssRules;
	}
	public Long getId() {
		return id;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getMetadata() {
		return metadata;
	}
	public String getTheme() {
		return theme;
	}
	public String getType() {
		return type;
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
	public void setCssRules(String cssRules) {
		this.cssRules = cssRules;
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
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "BrandingOutput [id=" + id + ", clientId=" + clientId + ", logoUrl=" + logoUrl + ", cssRules="
				+ cssRules + ", metadata=" + metadata + ", enabled=" + enabled + ", deleted=" + deleted + ", type="
				+ type + ", theme=" + theme + "]";
	}
}
