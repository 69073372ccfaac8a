/*
 * Opens the device's email composer from an action's extended parameters. perform reads the
 * subject, the body and the To, CC and BCC lists, where each list is given as a JSON array of
 * strings. It checks the subject, then the body, then the To list, and stops at the first failure
 * with a localized toast. Only when all three pass does it build a mailto SENDTO intent and start
 * it, and only if some installed activity can handle it.
 */
package app.email

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.helpers.AndroidHelpers
import app.json.AppConstants
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import event.action.ActionHandler
import utils.BaseApplication

class ComposeEmailActionHandler(private var context: Context) : ActionHandler {
    override fun perform(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        value: Any?
    ) {
        // Null extendedParams makes the whole call a no-op, with no toast.
        actionParams.extendedParams?.let { params ->

            val emailSubject = params["emailSubject"] as String?
            val emailContent = params["emailContent"] as String?
            val emailSendToList = params["emailSendToList"] as String?
            val emailCCList = params["emailCCList"] as String?
            val emailBCCList = params["emailBCCList"] as String?

            var emailSubjectError: String? = null
            var emailContentError: String? = null
            var emailSendToListError: String? = null

            // A JSON array text of two strings becomes an Array<String> of length two, the shape
            // that the EXTRA_EMAIL, EXTRA_CC and EXTRA_BCC extras take.
            val sendToList =
                AppConstants.gson.fromJson(emailSendToList, Array<String>::class.java)
            val ccList =
                AppConstants.gson.fromJson(emailCCList, Array<String>::class.java)
            val bccList =
                AppConstants.gson.fromJson(emailBCCList, Array<String>::class.java)


            if (AndroidHelpers.isNullOrBlankString(emailSubject)) {
                emailSubjectError = "emailSubjectShouldNotBeNullOrEmpty"
                Toast.makeText(
                    context,
                    BaseApplication.getLanguageValueFromKey(emailSubjectError),
                    Toast.LENGTH_SHORT
                ).show()

                // Returning from let ends perform, so each call shows at most one toast.
                return@let
            }

            if (AndroidHelpers.isNullOrBlankString(emailContent)) {
                emailContentError = "emailContentShouldNotBeNullOrEmpty"
                Toast.makeText(
                    context,
                    BaseApplication.getLanguageValueFromKey(emailContentError),
                    Toast.LENGTH_SHORT
                ).show()
                return@let
            }

            // CC and BCC are never checked and may go into the intent as null.
            if (AndroidHelpers.isNull(sendToList)) {
                emailSendToListError = "emailSendToListShouldNotBeNullOrEmpty"
                Toast.makeText(
                    context,
                    BaseApplication.getLanguageValueFromKey(emailSendToListError),
                    Toast.LENGTH_SHORT
                ).show()
                return@let
            }

            // SENDTO with a bare mailto: URI limits the handlers to email apps; NEW_TASK is needed
            // because context need not be an Activity.
            val intent = Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                .putExtra(Intent.EXTRA_TEXT, emailContent)
                .putExtra(Intent.EXTRA_EMAIL, sendToList)
                .putExtra(Intent.EXTRA_CC, ccList)
                .putExtra(Intent.EXTRA_BCC, bccList)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // With no handling activity, the call ends silently.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }
}
