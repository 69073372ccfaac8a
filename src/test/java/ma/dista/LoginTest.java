package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import dataRepository.backend.authAPIV2.enums.DistaSupportedLoginTypes;
import dataRepository.backend.authAPIV2.models.UserLoginInput;
import login.LoginPresenter;
import login.LoginView;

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
}
