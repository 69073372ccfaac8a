/*
 * Fills contact fields of a form from OCR text once a camera field reports recognised text.
 * onFieldChanged blanks the target fields, may remap which form keys receive each value using the
 * field's JSON configuration, and then calls parseText. parseText runs the email, website and
 * phone collectors over every line, derives name, designation and company from the first email
 * through matchFields, and keeps the remaining lines as the address. The results sit in instance
 * fields that each event resets, and they are written back through the form controller, so
 * setController must run first or every write is skipped.
 */
package ma.dista.activities.poi.formListeners

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import dataRepository.backend.templateAPI.FieldConfigParam
import dataRepository.backend.templateAPI.models.FieldInfo
import app.helpers.isNotEmptyList
import app.helpers.isNotEmptyString
import listeners.ActivityAttacher
import kotlin.jvm.internal.Ref
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import java.util.regex.Pattern

class EntityInfoOCRFormListener: FormListener {

    companion object {
        private var instance: EntityInfoOCRFormListener? = null

        /**
         * Creates the shared listener on first use; later calls return that same object until
         * createInstance replaces it.
         */
        @JvmStatic
        fun getInstance(): EntityInfoOCRFormListener {
            if (instance == null) createInstance()
            return instance!!
        }

        /**
         * Always builds a new listener and makes it the shared one, so a controller set on the
         * previous instance is not carried over.
         */
        fun createInstance(): FormListener {
            instance = EntityInfoOCRFormListener()
            return instance!!
        }

        /**
         * Fills emailValue, nameValue, designationValue and companyValue from the first collected
         * email, then looks for the OCR lines that spell the name and company out in full.
         */
        private fun matchFields(
            entityOcr: EntityInfoOCRFormListener,
            matchEmails: Ref.ObjectRef<MutableList<String>>,
            textLines: List<String>
        ) {
            // The caller only reaches this when at least one email was collected, so index 0
            // exists.
            entityOcr.emailValue = matchEmails.element[0]
            // OCR lines often keep a label such as "Email:" or "E-", so text before the first ':'
            // is dropped, as is an "E" or "Email" label before the first '-'.
            if (entityOcr.emailValue.contains(":")) {
                entityOcr.emailValue = entityOcr.emailValue.substringAfter(":")
            } else if (entityOcr.emailValue.contains("-") &&
                entityOcr.emailValue.substringBefore("-").trim()
                    .let { it.equals("E", true) || it.equals("Email", true) }
            ) {
                entityOcr.emailValue = entityOcr.emailValue.substringAfter("-")
            }
            entityOcr.emailValue = entityOcr.emailValue.replace(",", "")
            entityOcr.nameValue = entityOcr.emailValue.substringBefore("@")
                .replace(".", " ").replace("'", "")
                .replace("[", "").replace("]", "")
                .replace("'", "")
            if (entityOcr.nameValue.contains(":")) {
                entityOcr.nameValue = entityOcr.nameValue.substringAfter(":")
            }
            entityOcr.companyValue =
                entityOcr.emailValue.substringAfterLast("@").replace(".com", " ").replace("'", "")
                    .replace("]", "").replace("]", "").replace("'", "").replace(".in", "")
                    .replace(".org", "")
            // Each line is checked in order, and nameValue changes inside the loop, so a later
            // matching line overwrites an earlier one and is compared against the updated name.
            for (i in textLines.indices) {

                // A line "John Doe" scores 100 against "john doe" because all 8 characters occur,
                // giving 8*200/16. It then becomes the name, and the line after it becomes the
                // designation, or "" on the last line.
                if (90 <= entityOcr.matchScore(entityOcr.nameValue, textLines[i]) || textLines[i].contains(
                        entityOcr.nameValue + " ",
                        true
                    )
                ) {
                    entityOcr.nameValue = textLines[i]
                    entityOcr.designationValue =
                        if (i < textLines.size - 1) textLines[i + 1] else ""
                } else if (60 < entityOcr.matchScore(
                        entityOcr.companyValue,
                        textLines[i]
                    ) || textLines[i].contains(entityOcr.companyValue + " ", true)
                ) {
                    // A company-like line replaces the domain guess only if it carries a
                    // legal-form word or scores above 90, so loose matches above 60 leave the
                    // value from the domain unchanged.
                    if (textLines[i].contains("PVT", true) || textLines[i].contains(
                            "LTD",
                            true
                        ) || textLines[i].contains(
                            "private",
                            true
                        ) || textLines[i].contains("limited", true) || 90 < entityOcr.matchScore(
                            entityOcr.companyValue,
                            textLines[i]
                        )
                    ) {
                        entityOcr.companyValue = textLines[i]
                    }
                }
            }
        }

        private fun collectEmails(
            entityOcr: EntityInfoOCRFormListener,
            matchEmails: Ref.ObjectRef<MutableList<String>>,
            line: String
        ) {
            val emailLine =
                line.replace(". ", ".").replace(" .", ".").replace("@ ", "@").replace(" @", "@")
            if (entityOcr.emailPattern.matcher(emailLine).find())
                matchEmails.element.add(entityOcr.findEmail(emailLine))
        }

        /**
         * Adds every phone-like run in the line. For example, "Tel: 9876543210" yields
         * "9876543210", and a line with two numbers adds both.
         */
        private fun collectPhones(
            entityOcr: EntityInfoOCRFormListener,
            matchPhoneNumbers: Ref.ObjectRef<MutableList<String>>,
            line: String
        ) {
            val matcher = entityOcr.phonePattern.matcher(line)
            while (matcher.find()) {
                val num = matcher.group()
                matchPhoneNumbers.element.add(num)
            }
        }

        private fun collectWebsites(
            entityOcr: EntityInfoOCRFormListener,
            matchWebsite: Ref.ObjectRef<MutableList<String>>,
            line: String
        ) {
            val websiteLine = line.replace("\n", " ")
                .replace(" ", "")
                .replace("+", "")
                .replace("#", "")
                .replace(". ", ".")
                .replace(" .", ".")
            val matcher = entityOcr.webPattern.matcher(websiteLine)
            while (matcher.find()) {
                val website = matcher.group()
                matchWebsite.element.add(website)
            }
        }

    }

    /**
     * Source of every form element read or written here; it stays null until setController is
     * called.
     */
    private var formController: FormController? = null
    /**
     * Default form keys; onFieldChanged replaces all seven whenever the event carries a field
     * configuration.
     */
    private var nameFieldKey = "firstName"
    private var companyFieldKey = "companyName"
    private var designationFieldKey = "designation"
    private var emailFieldKey = "emailId"
    private var websiteFieldKey = "website"
    private var mobileFieldKey = "mobilePhone"
    private var addressFieldKey = "addressLine1"

    /**
     * Parse results for the current event; onFieldChanged resets them before each parse.
     */
    private var nameValue: String = ""
    private var mobileNumbers: MutableList<String> = mutableListOf()
    private var designationValue: String = ""
    /**
     * Non-empty lines that contain none of the derived values; they are joined into the address.
     */
    private val unmatchedLines: MutableList<String> = mutableListOf()
    private var websiteValue: String = ""
    private var emailValue: String = ""
    private var companyValue: String = ""

    /**
     * Matches a local part, '@' and dot-separated domain labels, ignoring case; find() is used, so
     * a match may sit inside a longer token.
     */
    private val emailPattern: Pattern = Pattern.compile(
        "[a-zA-Z0-9!#\$%&*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#\$%&*+/=?^_`{|}~-]+)*@" +
                "(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Needs an optional '+' or '(', a non-zero digit, at least 8 digits or separators, and a
     * closing digit, so at least 10 characters without the prefix.
     */
    private val phonePattern: Pattern = Pattern.compile("[\\+\\(]?[1-9][0-9 .\\-\\(\\)]{8,}[0-9]")
    private val webPattern: Pattern = Pattern.compile(
        "((www\\.|http://|https://)(www\\.)?.*?(?=(www\\.|http://|https://|$)))"
    )

    override fun getController(): FormController? {
        return formController
    }

    override fun setController(controller: FormController?) {
        formController = controller
    }

    /**
     * These members only forward to the FormListener defaults.
     */
    override fun getInjectedValues(): Map<String, Any> = super.getInjectedValues()
    override fun setInjectedValues(value: Map<String, Any>) = super.setInjectedValues(value)
    override fun getEnabledState(): LiveData<Boolean> = super.getEnabledState()
    override fun getLoadingState(): LiveData<Boolean> = super.getLoadingState()
    override fun getValues(): Map<String, Any> = super.getValues()

    override fun putValue(key: String, value: Any?) {
        super.putValue(key, value)
    }

    override fun setValues(value: Map<String, Any>) {
        super.setValues(value)
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        // Only the camera's recognition-complete event with non-empty text starts a parse; every
        // other event is ignored.
        if (eventName == "CameraPictureController-IMAGE_RECOGNITION_COMPLETED" && fieldInfo.inputValue.isNotEmptyString()) {
            // Clearing uses the keys from the previous event, before any remapping below.
            clearFields()
            if (fieldInfo.fieldConfiguration.isNotEmptyString()) {
                // The camera parameters come from the field's JSON configuration and choose the
                // form key for each extracted value.
                val fieldConfigParam =
                    Gson().fromJson(
                        fieldInfo.fieldConfiguration,
                        FieldConfigParam::class.java
                    ).cameraParam
                val dataMappingBundle = fieldConfigParam?.dataMappingBundle
                nameFieldKey = dataMappingBundle?.Name.toString()
                companyFieldKey = dataMappingBundle?.Company.toString()
                designationFieldKey = dataMappingBundle?.Designation.toString()
                emailFieldKey = dataMappingBundle?.EmailID.toString()
                websiteFieldKey = dataMappingBundle?.Website.toString()
                mobileFieldKey = dataMappingBundle?.Mobile.toString()
                addressFieldKey = dataMappingBundle?.Address.toString()
            }
            // Results from the last event are dropped so that values from an earlier card cannot
            // leak into this one.
            nameValue = ""
            designationValue = ""
            companyValue = ""
            websiteValue = ""
            emailValue = ""
            mobileNumbers.clear()
            unmatchedLines.clear()
            parseText(
                fieldInfo.inputValue.toString()
            )
            // Each write looks up the element by key and passes the element's own name. A missing
            // controller or element skips the write without an error.
            getController()?.getElement(nameFieldKey)?.model?.setValue(
                getController()?.getElement(
                    nameFieldKey
                )?.name, nameValue
            )
            getController()?.getElement(designationFieldKey)?.model?.setValue(
                getController()?.getElement(
                    designationFieldKey
                )?.name, designationValue
            )
            getController()?.getElement(companyFieldKey)?.model?.setValue(
                getController()?.getElement(
                    companyFieldKey
                )?.name, companyValue
            )
            getController()?.getElement(emailFieldKey)?.model?.setValue(
                getController()?.getElement(
                    emailFieldKey
                )?.name, emailValue
            )
            getController()?.getElement(websiteFieldKey)?.model?.setValue(
                getController()?.getElement(
                    websiteFieldKey
                )?.name, websiteValue
            )
            // For unmatched lines ["12 Main St", "Pune"], the address becomes "12 Main St, Pune".
            // Any bracket inside a line is removed as well.
            if (unmatchedLines.isNotEmpty()) {
                getController()?.getElement(addressFieldKey)?.model?.setValue(
                    getController()?.getElement(
                        addressFieldKey
                    )?.name,
                    "$unmatchedLines".replace("[", "").replace("]", "")
                )
            } else {
                getController()?.getElement(addressFieldKey)?.model?.setValue(
                    getController()?.getElement(
                        addressFieldKey
                    )?.name, ""
                )
            }
            // Only the first collected number goes to the mobile field; the others are used only
            // to decide which lines are not address lines.
            if (mobileNumbers.isNotEmpty()) {
                getController()?.getElement(mobileFieldKey)?.model?.setValue(
                    getController()?.getElement(
                        mobileFieldKey
                    )?.name, "${mobileNumbers[0]}"
                )
            } else {
                getController()?.getElement(mobileFieldKey)?.model?.setValue(
                    getController()?.getElement(
                        mobileFieldKey
                    )?.name, ""
                )
            }
        }
    }

    /**
     * Always returns true, so this listener never blocks form validation.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun setTemplateRules(value: TemplateRules) = super.setTemplateRules(value)
    override fun notifyEvent(eventName: String, eventSource: String) = super.notifyEvent(eventName, eventSource)
    /**
     * Attaching to the activity is handed to ActivityAttacher with this listener.
     */
    override fun onActivityAttached(activity: DynamicFormActivity) = ActivityAttacher.onActivityAttached(this, activity)
    override fun bindAdapter(value: RecyclerView.Adapter<*>) = super.bindAdapter(value)

    /**
     * Sets all seven target fields to "" using the current keys.
     */
    fun clearFields() {
        getController()?.getElement(nameFieldKey)?.model?.setValue(
            getController()?.getElement(
                nameFieldKey
            )?.name, ""
        )
        getController()?.getElement(designationFieldKey)?.model?.setValue(
            getController()?.getElement(
                designationFieldKey
            )?.name, ""
        )
        getController()?.getElement(companyFieldKey)?.model?.setValue(
            getController()?.getElement(
                companyFieldKey
            )?.name, ""
        )
        getController()?.getElement(emailFieldKey)?.model?.setValue(
            getController()?.getElement(
                emailFieldKey
            )?.name, ""
        )
        getController()?.getElement(websiteFieldKey)?.model?.setValue(
            getController()?.getElement(
                websiteFieldKey
            )?.name, ""
        )
        getController()?.getElement(addressFieldKey)?.model?.setValue(
            getController()?.getElement(
                addressFieldKey
            )?.name, ""
        )
        getController()?.getElement(mobileFieldKey)?.model?.setValue(
            getController()?.getElement(
                mobileFieldKey
            )?.name, ""
        )

    }


    /**
     * Scores how many characters of [base] occur in [candidate]; equal strings score 100.
     * @param base - base string
     * @param candidate - String to be matched
     */
    fun matchScore(base: String, candidate: String): Int {
        // For example, base "john" against candidate "john doe" scores 4*200/12 = 66 with integer
        // division. Repeated characters in base each count again.
        var score = 0
        val totalLength = base.length + candidate.length
        for (element in base) if (candidate.contains(element, true)) score++
        return score * 200 / totalLength
    }


    // 1 when every word of checkingValue occurs in addressString, else 0
    fun wordMatchRatio(addressString: String, checkingValue: String): Int {
        // The integer division yields 1 only when every word is found. For example, "Acme Pvt Ltd"
        // against "Acme Pvt Limited, Pune" finds 2 of 3 words, so 2/3 gives 0.
        var currentWordsCount = 0
        val checkingArray: List<String> = checkingValue.split(" ")
        val totalWordsCount: Int = checkingArray.size
        for (str in checkingArray) {
            if (addressString.contains(str, true)) {
                currentWordsCount++
            }
        }
        return currentWordsCount / totalWordsCount
    }


    fun parseText(
        inputText: String
    ) {

        // Every line, including blank ones, feeds the collectors and the address check.
        val textLines = inputText.split("\n")
        val addrLines: MutableList<String> = mutableListOf()
        // Mutable holders that the companion collectors append to.
        val matchEmails = Ref.ObjectRef<MutableList<String>>().apply { element = ArrayList<String>() }
        val matchWebsite = Ref.ObjectRef<MutableList<String>>().apply { element = ArrayList<String>() }
        val matchPhoneNumbers = Ref.ObjectRef<MutableList<String>>().apply { element = ArrayList<String>() }


        for (i: Int in textLines.indices) {

            collectEmails(this, matchEmails, textLines[i])

            collectWebsites(this, matchWebsite, textLines[i])
            collectPhones(this, matchPhoneNumbers, textLines[i])
            // Every line is kept here, and the filter below decides which ones count as address
            // lines.
            addrLines.addAll(listOf(textLines[i]))
        }
        //the last matched website
        if (matchWebsite.element.isNotEmpty()) websiteValue = matchWebsite.element.last()
        //all the matched mobiles
        if (matchPhoneNumbers.element.isNotEmpty()) mobileNumbers.addAll(matchPhoneNumbers.element)
        //derive email, name, designation and company from the first matched email
        if (matchEmails.element.isNotEmpty())
            matchFields(this, matchEmails, textLines)

        //lastly collect unused information as address
        for (i in addrLines.indices) {
            // can be address
            val currentLine = addrLines[i]
            // Blank lines are never treated as address lines.
            if (currentLine.isNotEmpty()) {
                val nameScore =
                    if (nameValue == "") 0 else wordMatchRatio(currentLine, nameValue)
                val companyScore =
                    if (companyValue == "") 0 else wordMatchRatio(
                        currentLine,
                        companyValue
                    )
                val designationScore =
                    if (designationValue == "") 0 else wordMatchRatio(
                        currentLine,
                        designationValue
                    )
                var mobileScore = 0

                // Stops at the first number whose every space-separated part appears in the line.
                // Otherwise the last number decides the score.
                for (mobileNumber in mobileNumbers) {
                    mobileScore =
                        if (!mobileNumbers.isNotEmptyList()) 0 else wordMatchRatio(
                            currentLine,
                            mobileNumber
                        )
                    if (mobileScore == 1)
                        break
                }

                val websiteScore = if (websiteValue == "") 0 else wordMatchRatio(
                    currentLine,
                    websiteValue
                )
                val emailScore = if (emailValue == "") 0 else wordMatchRatio(
                    currentLine,
                    emailValue
                )
                // A line is kept as address only if it fully contains none of the values. For
                // example, "12 Main St" survives, while the line equal to nameValue does not.
                if (nameScore < 1 && companyScore < 1 && designationScore < 1 && websiteScore < 1 && emailScore < 1 && mobileScore < 1) {

                    unmatchedLines.add(
                        currentLine
                    )
                }
            }
        }
    }


    //returns the first space-separated token containing a valid email address, or ""
    fun findEmail(input: String): String {
        // Splits on single spaces and returns the first token in which the email pattern is found,
        // so any label attached to the token stays in the result.
        for (s in input.split(" ")) {
            if (emailPattern.matcher(s).find()) {
                return s
            }
        }
        return ""
    }
}
