/*
 * Hosts a WebView on a bundled local page and also serves as the NotificationConfig that describes
 * one notification. Most NotificationConfig methods delegate to NotificationDefaults with this
 * activity; the content, channel, sound and tap intent are read from notificationInfo.
 * sendNotification must run first, because it stores notificationInfo before
 * NotificationDefaults.showNotification reads back these values. Because getIntent() is overridden
 * to build the notification's tap target, onCreate reads its own launch extras through
 * super.getIntent(). The page reaches WebAppInterface under the name "activity" for toasts and
 * dialogs.
 */
package ma.dista.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import analytics.AnalyticsLogger;
import analytics.NotificationConfig;
import analytics.NotificationDefaults;

import app.helpers.AndroidHelpers;

import dataRepository.backend.chatAPI.models.NotificationInfo;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.reports.ReportsActivity;

/**
 * Plays two roles, a web screen and a notification description, which share nothing but the
 * activity instance.
 */
public class WebViewActivity extends AppCompatActivity implements NotificationConfig {
    private static final String TAG = "WebViewActivity";
    /**
     * Set only in sendNotification; getChannelId, getContentText, getContentTitle, getIntent() and
     * getSound dereference it, so calling them before sendNotification fails.
     */
    private NotificationInfo notificationInfo;

    @Override
    public Class getActivityClass() {
        return NotificationDefaults.resolveActivityClass(WebViewActivity.this);
    }

    @Override
    public CharSequence getBigText() {
        return NotificationDefaults.getBigText(WebViewActivity.this);
    }

    @Override
    public String getChannelId(Context context) {
        // The notification type doubles as the channel id; a null or blank type falls back to
        // "default_id".
        String channelId = this.notificationInfo.getNotificationType();
        if (AndroidHelpers.isNullOrBlankString(channelId)) {
            channelId = "default_id";
        }
        return channelId;
    }

    @Override
    public String getChannelName(Context context) {
        return NotificationDefaults.getChannelNameKey(this, context);
    }

    @Override
    public int getColor() {
        return NotificationDefaults.getColor(WebViewActivity.this);
    }

    @Override
    public CharSequence getContentText() {
        return notificationInfo.getDescription();
    }

    @Override
    public CharSequence getContentTitle() {
        return notificationInfo.getTitle();
    }

    @Override
    public Intent getIntent() {
        Intent intent = ReportsActivity.createIntent(this);
        intent.putExtra("dashboardId", notificationInfo.getValueByKey("dashboardId"));
        intent.putExtra("dataSource", notificationInfo.getValueByKey("dataSource"));
        intent.putExtra("reportDuration", notificationInfo.getValueByKey("reportDuration"));
        intent.putExtra("pastReportDuration", notificationInfo.getValueByKey("pastReportDuration"));
        intent.putExtra("futureReportDuration", notificationInfo.getValueByKey("futureReportDuration"));

        IntentFactory.addExtendedParamsToIntent(notificationInfo.getAppData(), intent, "Report Dashboard");
        return intent;
    }

    @Override
    public Intent getIntent(Class activityClass) {
        return NotificationDefaults.createIntent(this, activityClass);
    }

    @Override
    public int getLargeIcon() {
        return NotificationDefaults.getLauncherIconResource(WebViewActivity.this);
    }

    @Override
    public Bitmap getLargeIconBitmap() {
        return NotificationDefaults.getLargeIconBitmap(WebViewActivity.this);
    }

    @Override
    public Drawable getLargeIconDrawable() {
        return NotificationDefaults.getLargeIconDrawable(WebViewActivity.this);
    }

    @Override
    public NotificationCompat.Builder getNotificationBuilder() {
        return NotificationDefaults.createBuilder(WebViewActivity.this);
    }

    @Override
    public NotificationChannel getNotificationChannel(Context context) {
        return NotificationDefaults.createChannel(WebViewActivity.this, context);
    }

    @Override
    public int getNotificationImportance() {
        return NotificationDefaults.getNotificationImportance(this);
    }

    @Override
    public NotificationManager getNotificationManager() {
        return NotificationDefaults.getNotificationManager(WebViewActivity.this);
    }

    @Override
    public NotificationCompat.Style getNotificationStyle() {
        return NotificationDefaults.createBigTextStyle(WebViewActivity.this);
    }

    @Override
    public PendingIntent getPendingIntent(Intent notificationIntent) {
        return NotificationDefaults.createPendingIntent(WebViewActivity.this, notificationIntent);
    }

    @Override
    public int getPendingIntentFlag() {
        return NotificationDefaults.getPendingIntentFlags(this);
    }

    @Override
    public int getPendingIntentRequestCode() {
        return NotificationDefaults.getPendingIntentRequest(WebViewActivity.this);
    }

    @Override
    public int getPriority() {
        return NotificationDefaults.getPriorityValue(WebViewActivity.this);
    }

    @Override
    public int getSmallIcon() {
        return NotificationDefaults.getSmallIconResource(WebViewActivity.this);
    }

    @Override
    public Uri getSound() {
        // Logged at error level so the chosen type and nudge flag show up in logs whatever the
        // verbosity.
        AnalyticsLogger.logError("****** notificationInfo.getNotificationType() : " + notificationInfo.getNotificationType() + " : " + notificationInfo.isNudge());
        // A blank type gives the system default notification sound; otherwise a nudge uses the
        // dista_nudge raw resource and any other type uses dista_notification, addressed as an
        // android.resource URI in this package.
        return (AndroidHelpers.isNullOrBlankString(notificationInfo.getNotificationType())) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse("android.resource://" + getPackageName() + "/" + ((notificationInfo.isNudge()) ? R.raw.dista_nudge : R.raw.dista_notification));
    }

    @Override
    public boolean isAutoCancel() {
        return NotificationDefaults.isAutoCancelEnabled(WebViewActivity.this);
    }

    @Override
    public boolean isOngoing() {
        return NotificationDefaults.isOngoingEnabled(WebViewActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_main);
        // super.getIntent() is needed here because this class's own getIntent() returns the
        // notification target, not the launch intent. The address is only logged and is not
        // loaded.
        String webUrl = super.getIntent().getStringExtra("extra_web_url");
        AnalyticsLogger.logVerboseWithTag(TAG, "Web Url " + webUrl);
        WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();

        // Disable access to file URLs
        settings.setAllowFileAccess(false);

        // Enable JavaScript, so the page can call the bridge added below
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true); // Enables DOM storage
        settings.setSupportZoom(true); // Enable zooming
        settings.setBuiltInZoomControls(true); // Enable built-in zoom controls
        settings.setDisplayZoomControls(false); // Hide on-screen zoom controls

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keep every navigation inside this WebView
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        // Load the URL
        webView.loadUrl("file:///android_asset/test.html");
        webView.addJavascriptInterface(new WebAppInterface(this), "activity");
    }

    @Override
    public void sendNotification(NotificationInfo notificationInfo, int who) {
        this.notificationInfo = notificationInfo;
        NotificationDefaults.showNotification(this, notificationInfo, who);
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
        public void showDialog(String message) {
            // The builder takes the activity rather than the stored context because AlertDialog
            // needs an activity window and theme.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(WebViewActivity.this);
            alertDialog.setTitle("Sample Dialog");
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("OK", null);
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }
}
