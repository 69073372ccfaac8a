package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.databinding.EditFormBinding;
import app.databinding.NotificationsBinding;
import app.databinding.SearchBarBinding;
import app.databinding.SubmitFormBinding;
import dataRepository.DataRepository;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.chat.GroupChatActivity;
import ma.dista.bharatfinance.AssetDistanceActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.notifications.NotificationActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.services.DistaMessagingService;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private Application app;

    /** Frank (checked in) logs in through the app's own screens, from the launcher. */
    @Before
    public void frankLogsIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's preferences object outlives a test; each test starts logged out.
        DataRepository.getInstance(app).clearAll();
        StandInRun.pointAppAtStandIn();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        next(ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(LoginActivityV2.class);
        LoginViewFragment form = (LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText("frank");
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText("frank-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        home = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
    }

    /** The login's next screen: his home, the job list. */
    private Intent home;

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Firestore store of the app's Firebase project, which the server fills (clients/{clientId}/...). */
    private static FirebaseFirestore store() {
        return FirebaseAPI.getInstance().getFirebaseFirestore();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of every row of the list, each row bound as the list binds it when scrolled to. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            texts.addAll(texts(row.itemView));
        }
        return texts;
    }

    @Test
    public void theInboxListsTheNotificationsTheServerHoldsForTheUser() {
        ActivityController<JobListingActivity> homeScreen = Robolectric.buildActivity(JobListingActivity.class, home).setup();
        Intent opened = StandInRun.fromMenu(homeScreen.get(), "Inbox");
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<NotificationActivity> inboxScreen = Robolectric.buildActivity(NotificationActivity.class, opened).setup();
        NotificationActivity inbox = inboxScreen.get();
        RecyclerView list = ((NotificationsBinding) DataBindingUtil.findBinding(inbox.findViewById(R.id.rv_notification))).notificationList;
        StandInRun.until(() -> list.getAdapter().getItemCount() == 2);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("New job: Fix the pump"));
        assertTrue(shown.toString(), shown.contains("Job 7101 was assigned to you"));
        assertTrue(shown.toString(), shown.contains("Shift reminder"));
        inboxScreen.pause().stop().destroy();
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void inAGroupChatASentMessageReachesTheStoreAndTheListAndAnEmptyOneIsNotSent() {
        // The group "depot" is the server's (the stand-in keeps it in Firestore); a push opens its chat.
        push("{\"notificationEvent\":\"GROUP_CHAT_SCREEN\",\"title\":\"Depot team\",\"description\":\"New message\","
                + "\"appData\":{\"chatType\":\"GROUP_CHAT\",\"chatId\":\"depot\"}}");
        Intent tap = shadowOf(tappableNotification().contentIntent).getSavedIntent();
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, tap).setup().get();
        SearchBarBinding binding = DataBindingUtil.findBinding(chat.findViewById(R.id.rv_chat_messages));

        binding.searchInput.setText("   ");
        binding.searchIcon.performClick();
        binding.searchInput.setText("Truck 4 is loaded");
        binding.searchIcon.performClick();

        StandInRun.until(() -> binding.resultsList.getAdapter().getItemCount() == 1);
        List<DocumentSnapshot> stored = store().collection("clients/101/CHATS/depot/messages").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        assertEquals("Truck 4 is loaded", stored.get(0).getData().get("messageText"));
        assertEquals("5007", stored.get(0).getData().get("senderId"));
        assertTrue(rows(binding.resultsList).toString(), rows(binding.resultsList).contains("Truck 4 is loaded"));
        Map<String, Object> group = store().collection("clients/101/GROUPS").document("depot").get().getResult().getData();
        assertEquals("Depot team", group.get("name"));
        assertEquals("Truck 4 is loaded", ((Map<?, ?>) group.get("recentMessage")).get("messageText"));
    }

    /** Hands a data message to the push-message service as Firebase messaging does. */
    private static void push(String message) {
        DistaMessagingService service = Robolectric.buildService(DistaMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("server").addData("message", message).build());
    }

    /** The notification the user can tap, once the app has posted it. */
    private Notification tappableNotification() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StandInRun.until(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        return shadowOf(manager).getAllNotifications().stream().filter(n -> n.contentIntent != null).findFirst().get();
    }

    @Test
    public void aJobAssignedPushShowsANotificationWhoseTapOpensThatJob() {
        push("{\"notificationEvent\":\"JOB_ASSIGNED\",\"title\":\"New job assigned\",\"description\":\"Fix the pump\","
                + "\"jobId\":7101,\"appData\":{\"entityId\":\"7101\"}}");
        Notification shown = tappableNotification();
        assertEquals("New job assigned", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(JobDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7101L, tap.getLongExtra("job_id", 0));
        // The job detail screen reads the job from the cache the push refreshed from the server.
        assertEquals("Fix the pump", DataRepository.getInstance(app).getDatabase().getJobCache()
                .getJobByJobId(7101L).subscribeOn(Schedulers.io()).blockingFirst().getJobInfoObject().getSubject());
        org.robolectric.android.controller.ActivityController<JobDetailActivity> detail =
                Robolectric.buildActivity(JobDetailActivity.class, tap).setup();
        StandInRun.until(() -> StandInRun.find(detail.get().getWindow().getDecorView(), "Fix the pump") != null);
        detail.pause().stop().destroy();
    }

    /** An asset-distance push opens the travel register, its header row under the list bound as the screen binds it. */
    @Test
    public void anAssetDistancePushOpensTheTravelRegisterWithItsRowBound() {
        push("{\"notificationEvent\":\"ASSET_DISTANCE_SCREEN\",\"title\":\"Travel register\",\"description\":\"Submit your distances\"}");
        Intent tap = shadowOf(tappableNotification().contentIntent).getSavedIntent();
        assertEquals(AssetDistanceActivity.class.getName(), tap.getComponent().getClassName());
        AssetDistanceActivity register = Robolectric.buildActivity(AssetDistanceActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((SubmitFormBinding) DataBindingUtil.findBinding(register.findViewById(R.id.submit_button))).toolbar.getRoot();
        assertEquals(app.getColor(R.color.colorWhite), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void aLogoutPushLogsTheUserOutAndItsNotificationLeadsToLoginAgainAndLaterPushesAreDropped() {
        push("{\"notificationEvent\":\"ASSET_LOGOUT\",\"title\":\"logout\"}");
        assertNull(SharedPref.getInstance(app).getAssetInfo());
        Notification shown = tappableNotification();
        assertEquals("Force logout", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CustomerSplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(CustomerSplashActivity.class, tap).setup();
        assertEquals(ClientDiscoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        int shownBefore = shadowOf(manager).getAllNotifications().size();
        push("{\"notificationEvent\":\"NOTIFICATION_SCREEN\",\"title\":\"You have new notifications\"}");
        assertEquals(shownBefore, shadowOf(manager).getAllNotifications().size());
    }
}
