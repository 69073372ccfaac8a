/*
 * Shows a web page or a map directions route inside a WebView and hands the page's session back to
 * the activity that launched it. onCreate picks the address from the launch extras, appends
 * coordinates when there is a current location, sets cookies and loads the page.
 * DistaWebViewClient tracks each page start in pageUrl, toggles the view model's progress and ends
 * the screen with result 102 on listed login error codes. The page script bridge reaches
 * postMessage, which compares pageUrl with currentUrl by origin before it copies session cookies
 * into the view model's auth session and finishes with result 100.
 */
package ma.dista.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.BR;
import app.databinding.WebViewBinding;
import app.helpers.AndroidHelpers;

import com.google.gson.Gson;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.authAPI.ClientDetails;

import mvp.base.BaseViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import okhttp3.HttpUrl;

import utils.BaseApplication;

import web.WebViewModel;

/**
 * Web screen built on NavigationActivity; its binding and view model come from the base class
 * through getLayoutId, getViewModelVariableId and createViewModel.
 */
public class DistaWebViewActivity extends NavigationActivity<WebViewBinding, BaseViewModel> {
    private WebViewBinding binding;
    /**
     * Kept from onCreateOptionsMenu so one navigation item can switch the other's enabled state;
     * it is null until the menu has been created.
     */
    private Menu optionsMenu;
    /**
     * The first address loaded, with any coordinates appended; setCookies uses it as the cookie
     * address and postMessage uses it as the reference origin.
     */
    private String currentUrl;
    // The address of the page shown, set on the main thread as each page starts
    private volatile String pageUrl;

    /**
     * Adds no extras, so onCreate falls back to the default directions address with no
     * coordinates.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DistaWebViewActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
        HashMap<String, Object> webViewData = (HashMap<String, Object>) getIntent().getSerializableExtra("WebViewData");
        StringBuilder mapData = new StringBuilder();
        // The address is chosen in order: the "webUrl" string extra, then "webUrl" inside the
        // WebViewData map, then the default directions address.
        String webUrl = (AndroidHelpers.isNotNull(getIntent().getStringExtra("webUrl"))) ? getIntent().getStringExtra("webUrl") : (AndroidHelpers.isNotNull(webViewData) && AndroidHelpers.isNotNull(webViewData.get("webUrl"))) ? webViewData.get("webUrl").toString() : "https://www.google.com/maps/dir/";
        mapData.append(webUrl);

        // Append "from/to" coordinates to the directions URL
        if (AndroidHelpers.isNotNull(webViewData) && AndroidHelpers.isNotNull(webViewData.get("mCurrentLocation"))) {
            // Serialising the map entry to JSON and back converts the loosely typed value into a
            // Coordinate.
            Coordinate currentLocation = gson.fromJson(gson.toJson(webViewData.get("mCurrentLocation")), Coordinate.class);
            if (AndroidHelpers.isNull(currentLocation)) {
                Toast.makeText(getApplicationContext(), BaseApplication.getLanguageValueFromKey("fromLocationNull"), Toast.LENGTH_SHORT).show();
                finish();
                // Return stops onCreate here, so no settings, cookies or loading happen for a
                // screen that is already finishing.
                return;
            }
            // With location 12.9,77.6 and Lat 13.0, Lng 77.7 the address becomes the base followed
            // by "12.9,77.6/13.0,77.7"; a missing Lat or Lng key is appended as "null".
            mapData.append(currentLocation.getLatitude()).append(",").append(currentLocation.getLongitude()).append("/").append(webViewData.get("Lat")).append(",").append(webViewData.get("Lng"));
        }

        binding = getBinding();
        currentUrl = mapData.toString();
        WebView webView = binding.webView;
        WebSettings webSettings = webView.getSettings();

        // Disable access to file URLs
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);

        // Enable JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Block access to content providers
        webSettings.setAllowContentAccess(false);

        webSettings.setDomStorageEnabled(true); // Enables DOM storage
        webSettings.setSupportZoom(true); // Enable zooming
        webSettings.setBuiltInZoomControls(true); // Enable built-in zoom controls
        webSettings.setDisplayZoomControls(false); // Hide on-screen zoom controls

        // Append a custom user agent suffix
        String appCustomUserAgent = webSettings.getUserAgentString() + " BrightwayWebView/1.0";
        webSettings.setUserAgentString(appCustomUserAgent);

        // Apply cookies to the WebView
        setCookies();

        // Page scripts reach WebAppInterface as window.appInterface.
        webView.addJavascriptInterface(new WebAppInterface(this), "appInterface");

        // Set the WebViewClient to handle navigation
        webView.setWebViewClient(new DistaWebViewClient());

        // Load the URL
        webView.loadUrl(currentUrl);
    }

    /**
     * Drives the progress indicator and the SAML error exit, and records each started address for
     * the origin check in postMessage.
     */
    class DistaWebViewClient extends WebViewClient {
        /**
         * The dialog and which arguments are unused; they are there only so the method fits
         * DialogInterface.OnClickListener.
         */
        private void openInExternalBrowser(WebView view, DialogInterface dialog, int which) {
            AndroidHelpers.openUrl(DistaWebViewActivity.this, view.getUrl());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // createViewModel goes through ViewModelProvider, so each call returns the same
            // activity-scoped WebViewModel and does not build a new one.
            DistaWebViewActivity.this.createViewModel().hideProgress();

            final ClientDetails clientDetails = DistaWebViewActivity.this.createViewModel().getSharedPref().getClientDetails();
            if (AndroidHelpers.isNotNull(clientDetails) && clientDetails.getSamlBasedLoginSupported()) {
                // HttpUrl.parse returns null for addresses that are not http or https, such as
                // about:blank, so no code is read from them.
                final HttpUrl httpUrl = HttpUrl.parse(url);
                final String errorCode = httpUrl != null ? httpUrl.queryParameter("code") : null;
                if (AndroidHelpers.isNotEmptyString(errorCode)) {
                    // Known SAML login error codes close the screen with result 102
                    final List<String> errorCodes = Arrays.asList("1013", "9051", "9052", "9055", "9056", "9053", "9054", "9059");
                    // For example, a finished address ending in "?code=9051" returns 102 together
                    // with the launching intent, while "?code=200" leaves the screen open.
                    if (errorCodes.contains(errorCode)) {
                        DistaWebViewActivity.this.setResult(102, DistaWebViewActivity.this.getIntent());
                        DistaWebViewActivity.this.finish();
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stored before progress is shown so a bridge call from the new page is checked
            // against its own address.
            pageUrl = url;
            DistaWebViewActivity.this.createViewModel().showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load. The dialog only offers to open
            // the address in an external browser and never proceeds inside the WebView.
            super.onReceivedSslError(view, handler, error);
            DistaWebViewActivity.this.showAlertDialog("SSL Handshake failed! Opening it in a external browser.", (dialog, which) -> openInExternalBrowser(view, dialog, which));
        }
    }

    @Override
    protected String getScreenName() {
        return "WEB_VIEW_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dista_web_view;
    }

    @Override
    protected BaseViewModel createViewModel() {
        // Returns the shared WebViewModel typed as BaseViewModel; callers depend on it exposing
        // the shared preferences and the auth session.
        return new ViewModelProvider(this, this.viewModelFactory).get(WebViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_webview, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.back) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                optionsMenu.findItem(R.id.forward).setEnabled(true);
                if (!binding.webView.canGoBack()) {
                    menuItem.setEnabled(false);
                }
            }
        } else if (id == R.id.forward) {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward();
                optionsMenu.findItem(R.id.back).setEnabled(true);
                if (!binding.webView.canGoForward()) {
                    menuItem.setEnabled(false);
                }
            }
        } else if (id == R.id.refresh) {
            binding.webView.reload();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each entry becomes "name=value; path=/" for currentUrl, so {"sid":"abc"} sets "sid=abc;
     * path=/". A null or empty map sets nothing.
     */
    private void setCookies() {
        HashMap<String, String> cookieMap = (HashMap<String, String>) getIntent().getSerializableExtra("cookieMap");

        if (AndroidHelpers.isNotEmptyMap(cookieMap)) {
            for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                String cookie = entry.getKey() + "=" + entry.getValue() + "; path=/";
                CookieManager.getInstance().setCookie(currentUrl, cookie);
            }
        }
    }

    // The scheme, host and port of the address; null when it is no http(s) address
    private static String originOf(String url) {
        HttpUrl httpUrl = url != null ? HttpUrl.parse(url) : null;
        return httpUrl != null ? httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() : null;
    }

    /**
     * A null onClickOk makes OK only dismiss the dialog.
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener onClickOk) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Brightway");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", onClickOk);
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public class WebAppInterface {
        Context context;

        WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void postMessage(String message) {
            // Only a page of the loaded address's origin may hand back its session and a result
            String origin = originOf(pageUrl);
            if (origin == null || !origin.equals(originOf(currentUrl))) return;
            // Store the page's session cookies, then return the message to the caller
            String cookies = CookieManager.getInstance().getCookie(currentUrl);
            DistaWebViewActivity.this.createViewModel().getAuthSession().setCookiesString(cookies);
            String[] cookieArr = cookies != null ? cookies.split(";") : new String[0];
            for (String c : cookieArr) {
                c = c.trim();
                // "DST=x" gives the name "DST" and the value "x"; names are compared in lower case
                // and any other cookie name is skipped.
                String cName = c.substring(0, c.indexOf("="));
                String cValue = c.substring(c.indexOf("=") + 1);
                switch (cName.toLowerCase()) {
                    case "dct":
                        DistaWebViewActivity.this.createViewModel().getAuthSession().setDCT(cValue);
                        break;
                    case "dst":
                        DistaWebViewActivity.this.createViewModel().getAuthSession().setDST(cValue);
                        break;
                    case "ulst":
                        DistaWebViewActivity.this.createViewModel().getAuthSession().setULST(cValue);
                        break;
                    case "udi":
                        DistaWebViewActivity.this.createViewModel().getAuthSession().setUDI(cValue);
                        break;
                    case "dusi":
                        DistaWebViewActivity.this.createViewModel().getAuthSession().setDUSI(cValue);
                        break;
                }
            }
            Intent intent = getIntent();
            intent.putExtra("message", message);
            // The launcher gets result 100 with the page's message in the "message" extra.
            setResult(100, intent);
            finish();
        }

        @JavascriptInterface
        public void showDialog(String message) {
            showAlertDialog(message, null);
        }
    }
}
