package loginview;

import callbacks.ActivityMessageView;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.AssetLoginCheck;

/**
 * The two-step login form as its view model sees it: the action button goes to hideLoading
 * (check the login id, or submit), showLoading sends the login, and the answers come back as the
 * login check result and the logged-in asset.
 */
public interface LoginView extends ActivityMessageView {
    void showLoading();

    void hideLoading();

    void setupListeners();

    void showInitialState();

    void onLoginCheckResult(AssetLoginCheck assetLoginCheck);

    void onAssetInfoReceived(AssetInfo assetInfo);
}
