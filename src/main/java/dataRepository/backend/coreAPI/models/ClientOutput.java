/*
 * Data holder for a client record: ids, name and code, contact details, the panCard and tanCard
 * strings, and enabled and deleted flags. Each field is reached only through its getter and
 * setter, none of which checks or reformats the value, and toString prints all fields.
 */
package dataRepository.backend.coreAPI.models;

public class ClientOutput {
	private Long    id;
	/**
	 * Held as a plain string like the other fields and included in toString output.
	 */
	private String  secretId;
	private String  clientName;
	private String  clientCode;
	private String  address;
	private String  contactNumber;
	private String  contactPerson;
	private String  clientEmail;
	/**
	 * Stored as given, with no format check on this or tanCard.
	 */
	private String  panCard;
	private String  tanCard;
	/**
	 * Primitive flags default to false, so an unset client reads as disabled and not deleted.
	 */
	private boolean enabled;
	private boolean deleted;
	
	public String getAddress() {
		return address;
	}
	public String getClientCode() {
		return clientCode;
	}
	public String getClientEmail() {
		return clientEmail;
	}
	public String getClientName() {
		return clientName;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public String getContactPerson() {
		return contactPerson;
	}
	public Long getId() {
		return id;
	}
	public String getPanCard() {
		return panCard;
	}
	public String getSecretId() {
		return secretId;
	}
	public String getTanCard() {
		return tanCard;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}
	public void setClientEmail(String clientEmail) {
		this.clientEmail = clientEmail;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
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
	public void setPanCard(String panCard) {
		this.panCard = panCard;
	}
	public void setSecretId(String secretId) {
		this.secretId = secretId;
	}
	public void setTanCard(String tanCard) {
		this.tanCard = tanCard;
	}
	@Override
	public String toString() {
		// Prints every field, including secretId, panCard and tanCard, so the text carries all
		// stored values.
		return "ClientOutput [id=" + id + ", secretId=" + secretId + ", clientName=" + clientName + ", clientCode="
				+ clientCode + ", address=" + address + ", contactNumber=" + contactNumber + ", contactPerson="
				+ contactPerson + ", clientEmail=" + clientEmail + ", panCard=" + panCard + ", tanCard=" + tanCard
				+ ", enabled=" + enabled + ", deleted=" + deleted + "]";
	}
}
