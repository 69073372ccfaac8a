/*
 * Shares a viewed document, or a text link to it, for actionParams.customEvent "ADD_CONTACT" or
 * "SHARE", using a String map passed as metadata that holds values already resolved from the
 * record. The shared file is read from the app cache under the name PdfRenderFragment or
 * ImageViewFragment exposes, so that screen must already have written it. Each path that targets a
 * named app checks that the app is installed and sends an analytics event typed by
 * ShareButtonFragment.contentType. It then checks the recipient with a regex; a failed check only
 * shows a toast, and the share still goes ahead.
 */
package app.actions2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel

import event.action.ActionHandler

import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

import app.helpers.AndroidHelpers

import java.io.File
import java.net.URLEncoder
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import ma.dista.fragments.imageView.ImageViewFragment
import ma.dista.fragments.pdfRender.PdfRenderFragment
import ma.dista.fragments.sharingButtonView.ShareButtonFragment

import analytics.AnalyticsLogger
import analytics.NetworkUtils

import tracking.FileType
import tracking.SharedBy
import tracking.ViewEventType

import utils.BaseApplication

class ShareActionHandler(context: Context) : ActionHandler {
    /**
     * The constructor casts the context, so it must be an Activity.
     */
    private var activity = context as Activity

    override fun perform(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        metadata: Any?
    ) {
        // Metadata must be a non-null HashMap; its type arguments are not checked at runtime, so a
        // non-String value fails only when it is read as a String.
        val map = metadata as HashMap<String, String>
        val documentURL = map["documentURL"] ?: ""
        val jobId = map["jobId"] ?: ""
        val fileName = map["fileName"] ?: ""
        val launchedFrom = map["launchedFrom"] ?: ""
        val tableId = map["tableId"] ?: ""
        val subjectOfEmail = map["subjectOfEmail"] ?: ""
        var message = "message"
        val messageText = map["message"] ?: ""
        var mobileNumberFieldName = map["mobileNumberFieldName"] ?: ""
        val datasetId = map["datasetId"] ?: ""
        val viewEventType = map["viewEventType"] ?: ""

        // A "message" entry in the map replaces message. message is used in the WhatsApp URL text,
        // while messageText goes to Outlook and chooser bodies.
        if (AndroidHelpers.isNotNull(message)) {
            map["message"]?.let { message = it }
        } else {
            message = "Hi..."
        }
        val emailIdFieldName = map["emailIdFieldName"] ?: ""
        // Starts as ACTION_MAIN; the SHARE paths that use this intent switch it to ACTION_SEND.
        val shareIntent = Intent(Intent.ACTION_MAIN)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Without this grant, the receiving app could not open the content URI that FileProvider
        // creates.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uri: Uri
        // The URI is built for every event, even text-only shares. PDF views point at the cached
        // PDF, and every other view type points at the cached image.
        if (viewEventType.equals("PDF", true)) {
            val tempFile = File(activity.cacheDir, PdfRenderFragment.pdfName)
            uri =
                if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
                FileProvider.getUriForFile(
                    activity,
                    activity?.applicationContext?.packageName + ".provider",
                    tempFile
                )
            } else {
                Uri.fromFile(tempFile)
            }
        } else {
            val tempFile = File(activity.cacheDir, ImageViewFragment.imageFileName)
            uri =
                if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
                FileProvider.getUriForFile(
                    activity,
                    activity?.applicationContext?.packageName + ".provider",
                    tempFile
                )
            } else {
                Uri.fromFile(tempFile)
            }
        }
        var pattern: Pattern
        var matcher: Matcher


        if (actionParams.customEvent == "ADD_CONTACT") {
            // The MESSAGED event is sent before the install check, so it is logged even when the
            // app is missing.
            AnalyticsLogger.sendAnalyticsEvent(ShareButtonFragment.contentType!!, ViewEventType.MESSAGED, fileName, tableId, datasetId, jobId, launchedFrom, SharedBy.WHATSAPP, mobileNumberFieldName)
            if (AndroidHelpers.isPackageInstalled("com.whatsapp", activity)) {
                val whatsappIntent = Intent(Intent.ACTION_VIEW)

                whatsappIntent.setPackage("com.whatsapp")

                // The whole string must be "+", then one of the listed prefixes, then 1 to 14
                // digits. "+919876543210" matches; "9876543210" fails for lack of the "+".
                val regexForWhatsapp = "\\+(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|" +
                        "2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|" +
                        "4[987654310]|3[9643210]|2[70]|7|1)\\d{1,14}$"

                pattern = Pattern.compile(
                    regexForWhatsapp,
                    Pattern.CASE_INSENSITIVE
                )
                matcher = pattern.matcher(mobileNumberFieldName)
                // A failed match only warns; the chat URL is still built with the same number and
                // opened.
                if (!matcher.matches()) {
                    Toast.makeText(
                        activity,
                        BaseApplication.getLanguageValueFromKey("Invalid mobile number or empty!!"),
                        Toast.LENGTH_LONG
                    ).show()
                }


                // URLEncoder.encode form-encodes the text, so spaces become "+" and line breaks
                // become "%0A".
                val url =
                    "https://api.whatsapp.com/send?phone=" + mobileNumberFieldName + "&text=" + URLEncoder.encode(
                        message
                    ) + " "
                whatsappIntent.data = Uri.parse(url)
                activity.startActivity(whatsappIntent)
            } else {
                Toast.makeText(activity, BaseApplication.getLanguageValueFromKey("Whats App not installed"), Toast.LENGTH_LONG).show()
            }
        } else if (actionParams.customEvent == "SHARE") {
            val extendedParams = actionParams.extendedParams
            var contentType = extendedParams["contentType"] ?: ""
            // The contentType param may name a map key; if the map has it, that value decides the
            // branch. Example: contentType="mode" with mode="TEXT" gives TEXT, and
            // contentType="FILE" with no such key stays FILE.
            map[contentType]?.let { contentType = it }
            if (contentType == "FILE") {
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                // The MIME type follows the same PDF test used to pick the cached file, so the
                // type matches the attached URI.
                shareIntent.type =
                    if (viewEventType.equals("PDF", true)) "application/pdf" else "image/jpeg"
                // "outlook" and "whatsapp" target those apps; any other value, including none,
                // opens the system chooser.
                val packageName = extendedParams["packageName"]
                if (packageName == "outlook") {
                    if (AndroidHelpers.isPackageInstalled(
                            "com.microsoft.office.outlook",
                            activity
                        )
                    ) {
                        val fileType: FileType
                        // contentType is force-unwrapped, so sharing throws if the viewer has
                        // not set a file type.
                        fileType = ShareButtonFragment.contentType!!
                        AnalyticsLogger.sendAnalyticsEvent(
                            fileType,
                            ViewEventType.SHARED,
                            fileName,
                            tableId,
                            datasetId,
                            launchedFrom,
                            jobId,
                            SharedBy.OUTLOOK, emailIdFieldName
                        )
                        shareIntent.setPackage("com.microsoft.office.outlook")

                        //regex for validating email
                        val emailRegex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
                        pattern = Pattern.compile(
                            emailRegex,
                            Pattern.CASE_INSENSITIVE
                        )
                        matcher = pattern.matcher(emailIdFieldName)
                        if (matcher.matches()) {
                            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailIdFieldName))
                        } else {
                            Toast.makeText(
                                activity,
                                BaseApplication.getLanguageValueFromKey(
                                    "Invalid email Id or empty"
                                ),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                        // Subject and body are added whether or not the address passed the check.
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectOfEmail)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, messageText)
                        activity.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share"
                            )
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            BaseApplication.getLanguageValueFromKey("Outlook not installed"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (packageName == "whatsapp") {
                    if (AndroidHelpers.isPackageInstalled("com.whatsapp", activity)) {
                        val fileType: FileType
                        fileType = ShareButtonFragment.contentType!!
                        AnalyticsLogger.sendAnalyticsEvent(
                            fileType,
                            ViewEventType.SHARED,
                            fileName,
                            tableId,
                            datasetId,
                            launchedFrom,
                            jobId,
                            SharedBy.WHATSAPP,
                            mobileNumberFieldName
                        )

                        shareIntent.setPackage("com.whatsapp")

                        val regexForWhatsapp = "\\+(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|" +
                                "2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|" +
                                "4[987654310]|3[9643210]|2[70]|7|1)\\d{1,14}$"

                        pattern = Pattern.compile(
                            regexForWhatsapp,
                            Pattern.CASE_INSENSITIVE
                        )
                        matcher = pattern.matcher(mobileNumberFieldName)
                        if (matcher.matches()) {
                            // "jid" is set only for a matching number, as
                            // "<number>@s.whatsapp.net"; otherwise the chooser opens without it.
                            shareIntent.putExtra("jid", "$mobileNumberFieldName@s.whatsapp.net")
                        } else {
                            Toast.makeText(
                                activity,
                                BaseApplication.getLanguageValueFromKey("Saved contact not found"),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        activity.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share"
                            )
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            BaseApplication.getLanguageValueFromKey("Whats App not installed"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    activity.startActivity(Intent.createChooser(shareIntent, "Share"))
                }

            } else if (contentType == "TEXT") {
                shareIntent.type = "text/plain"
                val packageName = extendedParams["packageName"]
                if (packageName == "outlook") {
                    if (AndroidHelpers.isPackageInstalled(
                            "com.microsoft.office.outlook",
                            activity
                        )
                    ) {
                        val fileType: FileType
                            // Unlike the file path, this event passes the mobile number as its
                            // recipient argument.
                            fileType = ShareButtonFragment.contentType!!
                        AnalyticsLogger.sendAnalyticsEvent(
                            fileType,
                            ViewEventType.SHARED,
                            fileName,
                            tableId,
                            datasetId,
                            launchedFrom,
                            jobId,
                            SharedBy.OUTLOOK, mobileNumberFieldName
                        )

                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.setPackage("com.microsoft.office.outlook")

                        //regex for validating email
                        val emailRegex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
                        pattern = Pattern.compile(
                            emailRegex,
                            Pattern.CASE_INSENSITIVE
                        )
                        matcher = pattern.matcher(emailIdFieldName)
                        if (matcher.matches()) {
                            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailIdFieldName))
                        } else {
                            Toast.makeText(
                                activity,
                                BaseApplication.getLanguageValueFromKey("Invalid email Id or empty"),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            // An invalid address is replaced by a single empty address, not left
                            // unset.
                            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                        }
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectOfEmail)
                        // Example body: messageText "See file" with URL u gives "See file", a
                        // blank line, then "Link: u".
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "$messageText\n\nLink: $documentURL")
                        // Started directly, without a chooser.
                        activity.startActivity(shareIntent)
                    } else {
                        Toast.makeText(
                            activity,
                            BaseApplication.getLanguageValueFromKey("Outlook not installed"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (packageName == "whatsapp") {
                    if (AndroidHelpers.isPackageInstalled("com.whatsapp", activity)) {
                        val fileType: FileType = ShareButtonFragment.contentType!!
                        AnalyticsLogger.sendAnalyticsEvent(
                            fileType,
                            ViewEventType.SHARED,
                            fileName,
                            tableId,
                            datasetId,
                            launchedFrom,
                            jobId,
                            SharedBy.WHATSAPP,
                            mobileNumberFieldName
                        )
                        // This path opens a chat URL through its own VIEW intent; shareIntent is
                        // not used.
                        val whatsappIntent = Intent(Intent.ACTION_VIEW)
                        whatsappIntent.setPackage("com.whatsapp")


                        val regexForWhatsapp = "\\+(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|" +
                                "2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|" +
                                "4[987654310]|3[9643210]|2[70]|7|1)\\d{1,14}$"

                        pattern = Pattern.compile(
                            regexForWhatsapp,
                            Pattern.CASE_INSENSITIVE
                        )
                        matcher = pattern.matcher(mobileNumberFieldName )
                        if (!matcher.matches()) {
                            Toast.makeText(
                                activity,
                                BaseApplication.getLanguageValueFromKey(
                                    "Invalid mobile number or empty!!"
                                ),
                                Toast.LENGTH_LONG
                            ).show()

                        }
                        // The chat text is message, not messageText, followed by a blank line and
                        // the link.
                        val url = "https://api.whatsapp.com/send?phone=$mobileNumberFieldName&text=" + URLEncoder.encode("$message\n\nLink: $documentURL")
                        whatsappIntent.data = Uri.parse(url)
                        activity.startActivity(whatsappIntent)
                    } else {
                        Toast.makeText(
                            activity,
                            BaseApplication.getLanguageValueFromKey("Whats App not installed"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Any other package value, or none, shares the text and link through the
                    // system chooser.
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "$messageText\n\nLink: $documentURL")
                    activity.startActivity(Intent.createChooser(shareIntent, "Share"))
                }

            } else return
        }
    }
}
