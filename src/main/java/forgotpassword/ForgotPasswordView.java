package forgotpassword;

import callbacks.ActivityMessageView;

/**
 * The forgot-password screen: the submit tap comes back to it, and it hears when a new password
 * has been sent.
 */
public interface ForgotPasswordView extends ActivityMessageView {
    void onSubmitClicked();

    void onPasswordGenerated();
}
