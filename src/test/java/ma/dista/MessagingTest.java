package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.EditFormBinding;
import app.databinding.NotificationsBinding;
import app.databinding.SearchBarBinding;
import app.notification.NotificationHandler;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.DataRepository;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.chat.GroupChatActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.notifications.NotificationActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;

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
        shadowOf(app).clearNextStartedActivities();
        try { FirebaseAPI.getInstance().initializeSecondaryApp(); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("DBG apps=" + com.google.firebase.FirebaseApp.getApps(app) + " cfg=" + SharedPref.getInstance(app).getFirestoreFileConfig() + " fs=" + store() + " asset=" + SharedPref.getInstance(app).getAssetInfo());
    }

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

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theInboxListsTheNotificationsTheServerHoldsForTheUser() {
        Map<String, Object> first = new HashMap<>();
        first.put("id", "n1");
        first.put("title", "New job: Fix the pump");
        first.put("description", "Job 7101 was assigned to you");
        first.put("notificationEvent", "JOB_DETAIL_SCREEN");
        Map<String, Object> second = new HashMap<>();
        second.put("id", "n2");
        second.put("title", "Shift reminder");
        second.put("description", "Check out before 18:00");
        second.put("notificationEvent", "CHECKIN_SCREEN");
        store().collection("clients/101/USERS/5007/NOTIFICATIONS").document("n1").set(first);
        store().collection("clients/101/USERS/5007/NOTIFICATIONS").document("n2").set(second);

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(app)).setup().get();
        RecyclerView list = ((NotificationsBinding) DataBindingUtil.findBinding(inbox.findViewById(R.id.rv_notification))).notificationList;
        StandInRun.until(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("New job: Fix the pump"));
        assertTrue(shown.toString(), shown.contains("Shift reminder"));
    }

    @Test
    public void inAGroupChatASentMessageReachesTheStoreAndTheListAndAnEmptyOneIsNotSent() {
        Map<String, Object> group = new HashMap<>();
        group.put("name", "Depot team");
        store().collection("clients/101/GROUPS").document("depot").set(group);
        String opened = "{\"notificationEvent\":\"GROUP_CHAT_SCREEN\",\"title\":\"Depot team\","
                + "\"appData\":{\"chatType\":\"GROUP_CHAT\",\"chatId\":\"depot\"}}";
        Activity host = Robolectric.buildActivity(CustomerSplashActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        NotificationHandler.navigateByStatusAndNotification((androidx.appcompat.app.AppCompatActivity) host,
                AssetStatus.CHECKIN, opened);
        GroupChatActivity chat = next(GroupChatActivity.class);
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
        layOut(binding.resultsList);
        assertTrue(texts(binding.resultsList).toString(), texts(binding.resultsList).contains("Truck 4 is loaded"));
        Map<?, ?> recent = (Map<?, ?>) store().collection("clients/101/GROUPS").document("depot").get().getResult()
                .getData().get("recentMessage");
        assertEquals("Truck 4 is loaded", recent.get("messageText"));
    }
}
