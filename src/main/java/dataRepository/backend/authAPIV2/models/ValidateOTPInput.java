package dataRepository.backend.authAPIV2.models;

import dataRepository.backend.assetAPI.models.AssetLoginInputs;

/**
 * Body of the OTP validation call; Gson sends the fields under these names. Only one of userId
 * and mobileNumber is set, depending on how the user logs in.
 */
public class ValidateOTPInput {
    private String clientId;
    private String userId;
    private String mobileNumber;
    private String password;
    private AssetLoginInputs assetLoginInputs;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The OTP the user typed.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setAssetLoginInputs(AssetLoginInputs assetLoginInputs) {
        this.assetLoginInputs = assetLoginInputs;
    }
}
