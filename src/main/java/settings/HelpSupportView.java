package settings;

import mvp.base.BaseJobListener;

/**
 * The help and support screen: a contact's phone number was picked for a call.
 */
public interface HelpSupportView extends BaseJobListener {
    void onPhoneSelected(String number);
}
