package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputType;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.EditFormBinding;
import app.json.AppConstants;
import backend.StandInBackend;
import dataRepository.backend.authAPIV2.enums.DistaSupportedLoginTypes;
import dataRepository.backend.authAPIV2.models.UserLoginInput;
import dataRepository.backend.sigmaAPI.models.authenticate.LoginResponse;
import login.LoginPresenter;
import login.LoginView;
import ma.dista.activities.DistaWebViewActivity;
import ma.dista.activities.WebViewActivity;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.fragments.loginView.LoginViewFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final List<String> calls = new ArrayList<>();

    private LoginPresenter presenter;

    @Before
    public void openTheLoginFormOfTheDiscoveredClient() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        StandInRun.discoverDemoOrg(backend);
        presenter = new LoginPresenter(app);
        presenter.attachView((LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[]{LoginView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    return null;
                }));
    }

    private void logIn(String userId, String password) {
        UserLoginInput input = new UserLoginInput(101L);
        input.setHiddenLoginType(DistaSupportedLoginTypes.USERNAME_PASSWORD_LOGIN.getValue());
        input.setHiddenUserId(userId);
        input.setHiddenPassword(password);
        presenter.login(input);
    }

    private String waitFor(String callName) {
        StandInRun.until(() -> calls.stream().anyMatch(c -> c.startsWith(callName)));
        return calls.stream().filter(c -> c.startsWith(callName)).findFirst().get();
    }

    @Test
    public void theRightPasswordLogsTheUserInForTheirClient() {
        logIn("alice", "alice-pass-1");
        assertEquals("onClientIdReceived[101]", waitFor("onClientIdReceived"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheAttemptsLeft() {
        logIn("alice", "not-her-password");
        String refusal = waitFor("showInvalidLogin");
        assertTrue(refusal, refusal.endsWith(", 4]"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("onClientIdReceived")));
    }

    /** The login screen opened by a test is closed, so none of its work lands in the next test. */
    @After
    public void closeScreens() {
        StandInRun.closeScreens();
    }

    /** A client whose branding sets no background colour: its login form shows all the same. */
    @Test
    public void aClientWithNoBackgroundColourShowsItsLoginForm() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        dataRepository.preferences.ISharedPref pref = dataRepository.preferences.SharedPref.getInstance(app);
        dataRepository.backend.coreAPI.configurations.Configurations configurations = pref.getConfigurations();
        configurations.getBrandingConfig().setColorbackground(null);
        pref.setConfigurations(configurations);
        Intent intent = new Intent(app, LoginActivityV2.class).putExtra("clientDetails", AppConstants.gson.toJson(StandInRun.discoverDemoOrg(backend)));
        LoginActivityV2 login = StandInRun.opened(Robolectric.buildActivity(LoginActivityV2.class, intent));
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("alice");
        form.actionButton.performClick();
        StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }

    /** A successful login answer with the employee's details is passed on in a bundle, details and all. */
    @Test
    public void aLoginAnswerWithEmployeeDetailsIsPassedOnInABundle() {
        LoginResponse answer = AppConstants.gson.fromJson(
                "{\"status\":\"Success\",\"EmpDetails\":[{\"EmpCode\":\"E1\",\"DisplayName\":\"Alice Example\"}]}", LoginResponse.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("loginResponse", answer);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LoginResponse passed = (LoginResponse) Bundle.CREATOR.createFromParcel(parcel).getSerializable("loginResponse");
        assertEquals("Alice Example", passed.getEmpDetails().get(0).getDisplayName());
    }

    /** bob's login id asks the login form for an OTP: the one the server sent logs him in to check in. */
    @Test
    public void anOtpUserLogsInThroughTheFormWithTheOtpTheServerSent() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginActivityV2.class).putExtra("clientDetails", AppConstants.gson.toJson(StandInRun.discoverDemoOrg(backend)));
        LoginActivityV2 login = StandInRun.opened(Robolectric.buildActivity(LoginActivityV2.class, intent));
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("bob");
        form.actionButton.performClick();
        StandInRun.until(() -> form.firstInput.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        form.firstInput.setText(backend.pendingOtp("bob"));
        form.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CheckinActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The web login screen opens on its address; its page hands back its result, a page of another site the user went on to does not. */
    @Test
    public void onlyAPageOfTheWebLoginsSiteHandsBackItsResult() {
        String login = "https://login.example.com/saml/start";
        Intent intent = DistaWebViewActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("webUrl", login);
        DistaWebViewActivity web = StandInRun.opened(Robolectric.buildActivity(DistaWebViewActivity.class, intent));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(login, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        DistaWebViewActivity.WebAppInterface page = (DistaWebViewActivity.WebAppInterface) shadowOf(view).getJavascriptInterface("appInterface");
        client.onPageStarted(view, "https://www.example.org/help", null);
        page.postMessage("{\"clientId\":101}");
        assertFalse(web.isFinishing());
        client.onPageStarted(view, "https://login.example.com/saml/done", null);
        page.postMessage("{\"clientId\":101}");
        assertEquals(100, shadowOf(web).getResultCode());
        assertEquals("{\"clientId\":101}", shadowOf(web).getResultIntent().getStringExtra("message"));
    }

    /** The in-app web screen runs its page's scripts, so the page can call the bridge the screen gives it. */
    @Test
    public void theWebScreensPageCanCallItsBridge() {
        WebViewActivity web = StandInRun.opened(Robolectric.buildActivity(WebViewActivity.class));
        WebView view = web.findViewById(R.id.web_view);
        assertTrue(shadowOf(view).getJavascriptInterface("activity") != null && view.getSettings().getJavaScriptEnabled());
    }
}
