package dataRepository.backend.authAPIV2.models;

import dataRepository.backend.assetAPI.models.AssetLoginInputs;

/**
 * Body of the logged-in user data call: the client id with the device's asset login inputs.
 */
public class AuthUserClientLogin {
    private Long id;
    private AssetLoginInputs assetLoginInputs;

    public void setId(Long id) {
        this.id = id;
    }

    public void setAssetLoginInputs(AssetLoginInputs assetLoginInputs) {
        this.assetLoginInputs = assetLoginInputs;
    }
}
