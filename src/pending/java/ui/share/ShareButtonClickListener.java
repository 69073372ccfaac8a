/*
 * A click listener that captures a fragment, share strings and four view bindings when it is
 * built. On each click it passes all of them, followed by the clicked view, to the static
 * ShareButtonFragment.handleShareClick. The listener keeps no other state, so every click sends
 * the same values.
 */
package ui.share;

import android.view.View;

import ma.dista.fragments.sharingButtonView.ShareButtonFragment;

import databinding.ItemGcvhTextOutgoingBinding;

public final class ShareButtonClickListener implements View.OnClickListener {
    /**
     * The fields are public and final: other code can read the captured values but cannot reassign
     * them after construction.
     */
    public final ShareButtonFragment shareButtonFragment;
    public final String title;
    /**
     * surveyForm, surveyTemplate, surveyResponse and surveyConfig all have the same binding type,
     * so the compiler cannot catch them being swapped.
     */
    public final ItemGcvhTextOutgoingBinding surveyForm;
    public final String shareUrl;
    public final String shareText;
    public final String shareSubject;
    public final String shareImage;
    public final ItemGcvhTextOutgoingBinding surveyTemplate;
    public final ItemGcvhTextOutgoingBinding surveyResponse;
    public final ItemGcvhTextOutgoingBinding surveyConfig;
    public final String shareTag;

    /**
     * Stores each argument as given, with no checks, in the field of the same name; fragment goes
     * into shareButtonFragment.
     */
    public ShareButtonClickListener(ShareButtonFragment fragment, String title,
            ItemGcvhTextOutgoingBinding surveyForm,
            String shareUrl, String shareText, String shareSubject, String shareImage,
            ItemGcvhTextOutgoingBinding surveyTemplate,
            ItemGcvhTextOutgoingBinding surveyResponse,
            ItemGcvhTextOutgoingBinding surveyConfig,
            String shareTag) {
        this.shareButtonFragment = fragment;
        this.title = title;
        this.surveyForm = surveyForm;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareSubject = shareSubject;
        this.shareImage = shareImage;
        this.surveyTemplate = surveyTemplate;
        this.surveyResponse = surveyResponse;
        this.surveyConfig = surveyConfig;
        this.shareTag = shareTag;
    }

    /**
     * The argument order must match handleShareClick's parameters: the fields go in the order the
     * constructor receives them, with the clicked view last.
     */
    @Override
    public final void onClick(View view) {
        // Pass the params to the main handler
        ShareButtonFragment.handleShareClick(
                shareButtonFragment,
                title,
                surveyForm,
                shareUrl,
                shareText,
                shareSubject,
                shareImage,
                surveyTemplate,
                surveyResponse,
                surveyConfig,
                shareTag,
                view // Finally, pass the click view
        );
    }
}
