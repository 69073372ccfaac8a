/*
 * Request holder that identifies a client's app by client id and app name, with a channel type
 * that defaults to the lowercase value android.
 */
package dataRepository.backend.coreAPI.models;

public class ClientAppVersionInput {
	/**
	 * Set by the field initializer, so objects from either constructor start with this value; only
	 * setChannelType changes it.
	 */
	private String channelType = "android".toLowerCase();
	private Long   clientId;
	private String appName;

	public ClientAppVersionInput() {
		super();
	}
	
	public ClientAppVersionInput(Long clientId, String appName) {
		// Delegates to the no-argument constructor before assigning the two fields.
		this();
		
		this.clientId = clientId;
		this.appName  = appName;
	}

	public String getAppName() {
		return appName;
	}

	public String getChannelType() {
		return channelType;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}
}
