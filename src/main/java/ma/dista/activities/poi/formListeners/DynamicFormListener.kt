/*
 * Evaluates template-defined rules against a dynamic form and applies what they decide. Field
 * changes enter through onFieldChanged and the submit check through validate. Each path finds the
 * rule names bound to a field for an event and tests each rule's conditions against element values
 * read through the shared form controller. It then folds those results through ordered logic
 * groups. A passing rule applies its then-actions (visibility, mandatory state, set values), while
 * a failing rule shows its alerts. Elements are only reachable after setController, and toasts and
 * dialogs only have a context after onActivityAttached.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import android.widget.Toast

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.enums.DateWrapper
import dataRepository.enums.ElementType

import java.util.HashMap

import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.AutofillConfig
import ma.dista.activities.poi.template.models.CompareOperator
import ma.dista.activities.poi.template.models.CompareOperatorSymbolic
import ma.dista.activities.poi.template.models.Condition
import ma.dista.activities.poi.template.models.ConditionalAlerts
import ma.dista.activities.poi.template.models.ConditionalCheck
import ma.dista.activities.poi.template.models.LogicalOperator
import ma.dista.activities.poi.template.models.Rule
import ma.dista.activities.poi.template.models.RuleLogic
import ma.dista.activities.poi.template.models.TRAlertType
import ma.dista.activities.poi.template.models.TRElementType
import ma.dista.activities.poi.template.models.TRFieldVisibility
import ma.dista.activities.poi.template.models.TRMandatoryState
import ma.dista.activities.poi.template.models.TemplateEvent
import ma.dista.activities.poi.template.models.ThenCondition
import ma.poi.controllers.CommonBaseController
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.controllers.FormSectionController
import ma.poi.controllers.LabeledFieldController
import ma.poi.inject.FormListener
import ma.poi.views.BaseFieldController
import ma.poi.views.OptionSelectController

import listeners.ActivityAttacher

import app.helpers.AndroidHelpers
import app.helpers.DialogHelper

class DynamicFormListener : FormListener {
    /**
     * Every element and section lookup goes through this controller. While it is null, lookups
     * yield null, so conditions evaluate false and then-actions change nothing.
     */
    private var formController: FormController? = null
    private var activity: DynamicFormActivity? = null
    /**
     * Key under which a logic group's result is stored when the group names no result key of its
     * own.
     */
    private val defaultResultKey: String = "result"

    companion object {
        /**
         * One shared listener for the process, created lazily by getInstance or replaced outright
         * by createInstance.
         */
        private var singleton: DynamicFormListener? = null

        @JvmStatic
        fun getInstance(): DynamicFormListener? {
            // Creates the instance only on first use, so repeated calls return the same listener
            // with its controller and activity intact.
            if(singleton == null) {
                createInstance()
            }
            return singleton
        }

        fun createInstance(): FormListener? {
            // Always replaces any existing instance, so a new one starts with no controller and no
            // activity until they are set again.
            singleton = DynamicFormListener()
            return singleton
        }
    }

    override fun validate(): Boolean {
        // With no pre-submit block in the template rules, submission is allowed without checking
        // anything.
        val preSubmitRules = getTemplateRules()?.getPreSubmit()
        if(AndroidHelpers.isNull(preSubmitRules)) {
            return true
        } else {
            // Collects rule name to outcome across every event handler. A rule reached through two
            // handlers keeps the outcome from the later one.
            val ruleOutcomes = HashMap<String, Boolean>()
            preSubmitRules?.getRulesConfig()?.getEventHandlingConfig()?.let {
                for(eventHandler in it) {
                    // The lookup uses both the handler's section and its name, so same-named
                    // fields in different sections stay distinct.
                    val element = formController?.getElement(eventHandler.getParentHierarchy()?.getSection(), eventHandler.getName())
                    element?.let {
                        val elementName: String = it.name
                        val fieldConfig: FieldInfo = it.fieldConfig
                        val outcomes = evaluateAssociatedRules(elementName, fieldConfig, TemplateEvent.PRE_SUBMIT)
                        for(entry in outcomes.entries) {
                            ruleOutcomes[entry.key] = entry.value
                        }
                    }
                }
            }
            // An empty map counts as passing, because all() over no values is true. Example:
            // handlers exist but none resolve to an element, so the result is true.
            return allOutcomesTrue(ruleOutcomes)
        }
    }

    override fun setController(controller: FormController?) {
        formController = controller
    }

    override fun getController() : FormController? {
        return formController
    }

    override fun onFieldChanged(
        eventName: String,
        fieldInfo: FieldInfo
    ) {
        // A field with a value or a selection runs its on-change rules. An empty field is treated
        // as loading: on-load autofills targeting it are applied first, then its on-load rules, so
        // those rules see the autofilled value.
        if(AndroidHelpers.isNotEmptyString(fieldInfo.inputValue) || AndroidHelpers.isNotEmptyList(fieldInfo.inputValueList)) {
            evaluateAssociatedRules(fieldInfo.name, fieldInfo, TemplateEvent.ON_CHANGE)
        } else {
            applyAutofillsOnEvent(fieldInfo.name, TemplateEvent.ON_LOAD)
            evaluateAssociatedRules(fieldInfo.name, fieldInfo, TemplateEvent.ON_LOAD)
        }
    }

    override fun onActivityAttached(dynamicFormActivity: DynamicFormActivity) {
        ActivityAttacher.attach(this, dynamicFormActivity)
        // Stored for showToast and showDialog, which need a context to display alerts.
        this.activity = dynamicFormActivity
    }

    // A null carry-forward means this is the first condition of the group.
    private fun combineCondition(operator: LogicalOperator?, evaluatedConditions: HashMap<String, Boolean>, conditionName: String, carryForward: Boolean?): Boolean {
        // getValue throws if conditionName was never evaluated or stored, so every name in a logic
        // group must be a condition key or an earlier group's result key. Example with AND over
        // a=true, b=false: a gives true and true, which is true, then b gives false and true,
        // which is false. A missing or unknown operator yields false for every step.
        return when(operator) {
            LogicalOperator.AND -> {
                evaluatedConditions.getValue(conditionName).and(carryForward ?: true)
            }
            LogicalOperator.OR -> {
                evaluatedConditions.getValue(conditionName).or(carryForward ?: false)
            }
            else -> false
        }
    }


    /**
     * Returns true when the map is empty.
     */
    private fun allOutcomesTrue(conditionOutcomes: HashMap<String, Boolean>) = conditionOutcomes.values.all { it }


    /**
     * Conditions look elements up by name only, without a section, and compare against the
     * element's current input value or value list.
     */
    private fun evaluateCondition(condition: Condition) : Boolean {
        val givenValue = condition.getValue()
        val element = formController?.getElement(condition.getName())
        val fieldInfoInputValue = element?.fieldConfig?.inputValue
        val fieldInfoInputList = element?.fieldConfig?.inputValueList
        return when(condition.getOperator()) {
            CompareOperator.EQUALS.rawValue -> {
                // Case-insensitive equality. When both the condition value and the input are null,
                // they count as equal.
                givenValue.equals(other = fieldInfoInputValue, true)
            }
            CompareOperator.NOT_EQUALS.rawValue -> {
                !givenValue.equals(other = fieldInfoInputValue, true)
            }
            CompareOperator.LESS_THAN.rawValue -> {
                // The remaining branches return directly from the function, while the equality
                // branches give the value of the when expression.
                return isLessThan(element, givenValue, fieldInfoInputValue)
            }
            CompareOperator.GREATER_THAN.rawValue -> {
                return isGreaterThan(element, givenValue, fieldInfoInputValue)
            }
            CompareOperator.CONTAINS.rawValue -> {
                return valueContains(givenValue, fieldInfoInputValue, fieldInfoInputList)
            }
            else -> {
                return false
            }
        }
    }

    private fun valueContains(
        givenValue: String?,
        fieldInputValue: String?,
        fieldInputValueList: List<String>?
    ): Boolean {
        if(AndroidHelpers.isNull(givenValue)) {
            return false
        }
        // A non-null value list decides alone by exact membership, and the text input is not
        // consulted even when the list lacks the value. Only when there is no list is a
        // case-sensitive substring test made on the text input. Example: list ["A","B"] with given
        // "a" gives false.
        return fieldInputValueList?.contains(givenValue) ?: fieldInputValue?.contains(other = givenValue!!, ignoreCase = false) ?: false
    }

    private fun isLessThan(field: FormElementController?, condition: String?, inputValue: String?) : Boolean {
        if(field != null) {
            // valueOf throws when fieldType is not an ElementType name. For DATE fields both the
            // condition and the input must be non-null, or the !! throws.
            when(ElementType.valueOf(field.fieldConfig.fieldType)) {
                ElementType.DATE -> {
                    return compareDates(field.fieldConfig, condition!!, inputValue!!, CompareOperatorSymbolic.LessThan)
                }
                else -> return compareValues(condition, inputValue, CompareOperatorSymbolic.LessThan)
            }
        }
        return false
    }

    /**
     * Mirrors isLessThan with the opposite comparison. A missing element gives false.
     */
    private fun isGreaterThan(field: FormElementController?, condition: String?, inputValue: String?): Boolean {
        if(field != null) {
            when(ElementType.valueOf(field.fieldConfig.fieldType)) {
                ElementType.DATE -> {
                    return compareDates(field.fieldConfig, condition!!, inputValue!!, CompareOperatorSymbolic.GreaterThan)
                }
                else -> return compareValues(condition, inputValue, CompareOperatorSymbolic.GreaterThan)
            }
        }
        return false
    }

    private fun compareDates(
        field: FieldInfo,
        conditionValue: String,
        inputValue: String,
        operator: CompareOperatorSymbolic
    ) : Boolean {
        // Returns false when the field has no date-time format. The condition value must be an
        // integer duration, since toInt throws otherwise.
        field.dateTimeTypeFormat?.let {
            val duration = conditionValue.toInt()
            val durationDate = DateWrapper.getDateFromDuration(duration, DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value)
            val durationDateFormattedStr =  DateWrapper.getServerInputDateFormatInUTC(
                durationDate
            )
            // The input is parsed with the same pattern used for the duration date, and both are
            // formatted in UTC before comparing, so they share one representation.
            val inputValueDate = DateWrapper.getServerInputDateFormatInUTC(DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, inputValue))
            return when (operator) {
                CompareOperatorSymbolic.LessThan -> inputValueDate.compareTo(durationDateFormattedStr) < 0
                CompareOperatorSymbolic.GreaterThan -> inputValueDate.compareTo(durationDateFormattedStr) > 0
            }
        }
        return false
    }

    private fun compareValues(conditionValue: String?, inputValue: String?, operator: CompareOperatorSymbolic): Boolean {
        // Numbers are compared as numbers only when both sides parse as integers. Otherwise the
        // raw strings are compared lexicographically, and both must be non-null or the !! throws.
        val conditionInt = conditionValue?.toIntOrNull()
        val inputInt = inputValue?.toIntOrNull()
        if(AndroidHelpers.isNotNull(conditionInt) && AndroidHelpers.isNotNull(inputInt)) {
            if (operator == CompareOperatorSymbolic.LessThan) {
                // Example: input "9" and condition "10" both parse, so 9 < 10 is true.
                if (inputInt!! < conditionInt!!) {
                    return true
                }
            } else {
                if (inputInt!! > conditionInt!!) {
                    return true
                }
            }
        } else {
            if(operator == CompareOperatorSymbolic.LessThan) {
                // Example: input "9" and condition "10a" do not both parse, and "9" sorts after
                // "10a" because '9' follows '1', so less-than is false.
                if(inputValue!!.compareTo(conditionValue!!) < 0) {
                    return true
                }
            } else {
                /* Default is GREATER_THAN */
                if(inputValue!!.compareTo(conditionValue!!) > 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun evaluateAssociatedRules(
        fieldName: String,
        fieldInfo: FieldInfo,
        templateEvent: TemplateEvent
    ): HashMap<String, Boolean> {
        // Returns rule name to outcome. The map is empty when the field has no handler for this
        // event. Evaluating a rule also applies its then-actions or alerts.
        val ruleOutCome = HashMap<String, Boolean>()
        val associatedRulesForTemplateEvent =
            findAssociatedRules(fieldName, fieldInfo.sectionName, templateEvent)
        associatedRulesForTemplateEvent?.let {
            for(ruleName in it) {
                ruleOutCome[ruleName] = evaluateRule(ruleName, templateEvent)
            }
        }
        return ruleOutCome
    }

    private fun applyAutofillsOnEvent(
        eventFieldName: String,
        ruleEvent: TemplateEvent
    ) {
        // Only on-change and on-load carry autofill configs. Any other event applies nothing.
        when(ruleEvent) {
            TemplateEvent.ON_CHANGE -> {
                val onChange = getTemplateRules()?.getOnChange()
                applyAutofillsForTarget(eventFieldName, onChange?.getAutofillConfig())
            }
            TemplateEvent.ON_LOAD -> {
                val onLoad = getTemplateRules()?.getOnLoad()
                applyAutofillsForTarget(eventFieldName, onLoad?.getAutofillConfig())
            }
            else -> {

            }
        }
    }

    private fun applyAutofillsForTarget(
        eventFieldName: String,
        autofillConfigs: List<AutofillConfig>?
    ) {
        autofillConfigs?.let {
            for(autofillConfig in it) {
                val element = formController?.getElement(autofillConfig.getTargetName())
                val targetFieldName = element?.name
                // Applies only the autofills whose target resolves to the field that raised the
                // event. A target not found on the form has a null name and never matches.
                if(targetFieldName == eventFieldName) {
                    applyAutofill(autofillConfig)
                }
            }
        }
    }

    // Logic groups run in order; each stores its result under its result key and the last group decides the rule.
    private fun evaluateRuleLogic(conditionOutcomes: HashMap<String, Boolean>, rule: Rule?) : Boolean? {
        // Stays false when the rule is null or has no logic list. The function can also return
        // null when the last group's key was never written, which evaluateRule treats as false.
        var logicOutcome: Boolean? = false
        // The list must be non-empty, since last() below throws on an empty list.
        rule?.getRuleLogic()?.sortedWith(RuleOrderComparator<RuleLogic>())
            ?.let {
                for (logicConfig in it) {
                    logicConfig.getConditionNames()?.let {
                        // Because results are written back into conditionOutcomes, a later group
                        // can name an earlier group's result key. A result key equal to a
                        // condition name replaces that condition's outcome. Example: c1=true,
                        // c2=false, c3=true. Group "g1" is AND of c1 and c2, which gives false.
                        // The next group, with no key, is OR of g1 and c3 and stores true under
                        // "result".
                        var carryForward: Boolean? = null
                        for(conditionName in it) {
                            val logicalOperator = logicConfig.getOperator()
                            carryForward = combineCondition(logicalOperator, conditionOutcomes, conditionName, carryForward)
                        }
                        // A group with an empty name list keeps a null carry-forward and stores
                        // false.
                        val groupResult: Boolean = carryForward ?: false
                        val resultKey = logicConfig.getResult() ?: defaultResultKey
                        conditionOutcomes[resultKey] = groupResult
                    }
                }
                logicOutcome = conditionOutcomes[it.last().getResult() ?: defaultResultKey]
            }
        return logicOutcome
    }

    private fun applyThen(then: ThenCondition) {
        // Visibility and mandatory checks run before set values, so a field hidden and cleared
        // here can still be filled by an autofill in the same then-block.
        then.getConditionalChecks()?.let {
            applyConditionalChecks(it)
        }
        then.getSetValues()?.let {
            applyAutofills(it)
        }
    }

    private fun applyConditionalChecks(conditionalChecks: List<ConditionalCheck>) {
        for(conditionalCheck in conditionalChecks) {
            // A FIELD-typed check that resolves to an element gets both its visibility and its
            // mandatory state applied, and then the loop skips the section handling.
            val element = conditionalCheck?.takeIf { it.getType() == TRElementType.FIELD.rawValue }?.let {
                formController?.getElement(it.getName())
            }
            if(element != null) {
                conditionalCheck?.getVisibilityCheck()?.let { applyFieldVisibility(element, it) }
                conditionalCheck?.getMandatoryCheck()?.let { applyMandatoryState(element, it) }
                continue
            }
            // When the check is not SECTION-typed or the section is absent, sectionInfo is null
            // and applySectionVisibility returns without change. Sections receive only visibility,
            // never mandatory state.
            val sectionInfo = conditionalCheck?.takeIf { it.getType() == TRElementType.SECTION.rawValue }?.let {
                formController?.getSection(it.getName())
            }
            conditionalCheck?.getVisibilityCheck()?.let {
                applySectionVisibility(sectionInfo, it)
            }
        }
    }

    private fun applySectionVisibility(
        sectionInfo: FormSectionController?,
        visibilityCheckValue: String
    ) {
        if (AndroidHelpers.isNull(sectionInfo)) {
            return
        }
        // Showing reactivates every element but does not restore values cleared by an earlier
        // hide. Values other than SHOW and HIDE change nothing.
        if (visibilityCheckValue == TRFieldVisibility.SHOW.rawValue) {
            sectionInfo?.view?.visibility = View.VISIBLE
            sectionInfo?.elements?.forEach {
                it.fieldConfig?.isInactive = false
                it.view?.visibility = View.VISIBLE
            }
        } else if (visibilityCheckValue == TRFieldVisibility.HIDE.rawValue) {
            sectionInfo?.elements?.forEach {
                // Each element is cleared before being marked inactive and hidden, and the section
                // view is hidden last.
                clearField(it)
                it.fieldConfig?.isInactive = true
                it.view?.visibility = View.GONE
            }
            sectionInfo?.view?.visibility = View.GONE
        }
    }

    private fun clearField(element: FormElementController?) {
        when(ElementType.valueOf(element?.fieldConfig?.fieldType ?: "")) {
            // Selection-style fields are reset by deselecting all options and clearing the stored
            // input. The first option is then selected and passed to the option listener. When the
            // list is empty, the listener receives null.
            ElementType.SELECT, ElementType.SELECTIONGROUP, ElementType.RADIO_BUTTON, ElementType.CHECKBOX, ElementType.SEARCHSELECT, ElementType.SPINNER_AND_OPTION_SELECT -> {
                val baseFieldController = element as? BaseFieldController
                baseFieldController?.getOptionList()?.forEach { it.isSelected = false }
                baseFieldController?.fieldConfig?.clearFieldInput()
                val defaultOption = baseFieldController?.getOptionList()?.firstOrNull()
                defaultOption?.isSelected = true
                baseFieldController?.getOptionListener()?.onSelected(defaultOption)
            }
            // Option-select fields get no default selection. The model value is nulled and the
            // options redrawn.
            ElementType.OPTIONSELECT -> {
                val optionSelectController = element as? OptionSelectController
                optionSelectController?.getOptionList()?.forEach { it.isSelected = false }
                optionSelectController?.fieldConfig?.clearFieldInput()
                element?.model?.setValue(element?.name, null)
                optionSelectController?.refreshOptions()
            }
            ElementType.DATE -> {
                element?.model?.setValue(element?.name, null)
            }
            else -> {
                // Fields of any other type are reset to an empty string rather than null.
                element?.model?.setValue(element?.name, "")
            }
        }
    }

    private fun applyFieldVisibility(element: FormElementController?, visibilityCheckValue: String) {
        if(AndroidHelpers.isNull(element)) {
            return
        }
        // SHOW only makes the field visible and active again. HIDE also clears its value through
        // clearField.
        if (visibilityCheckValue == TRFieldVisibility.SHOW.rawValue) {
            element?.view?.visibility = View.VISIBLE
            element?.fieldConfig?.isInactive = false
        } else if (visibilityCheckValue == TRFieldVisibility.HIDE.rawValue) {
            element?.view?.visibility = View.GONE
            element?.fieldConfig?.isInactive = true
            clearField(element)
        }
    }

    private fun applyMandatoryState(element: FormElementController?, visibilityCheckValue: String) {
        if(AndroidHelpers.isNull(element)) {
            return
        }
        // Fields that are neither controller type are left unchanged. The value compared here is a
        // mandatory-state value despite the parameter's name.
        when(element) {
            is LabeledFieldController -> {
                if(visibilityCheckValue == TRMandatoryState.MANDATORY.rawValue) {
                    element.fieldConfig?.setMandatoryField(true)
                    element.setIsRequired(true)
                } else if(visibilityCheckValue == TRMandatoryState.NON_MANDATORY.rawValue) {
                    element.fieldConfig?.setMandatoryField(false)
                    element.setIsRequired(false)
                }
            }
            is CommonBaseController -> {
                if(visibilityCheckValue == TRMandatoryState.MANDATORY.rawValue) {
                    element.fieldConfig?.setMandatoryField(true)
                    element.setIsRequired(true)
                } else if(visibilityCheckValue == TRMandatoryState.NON_MANDATORY.rawValue) {
                    element.fieldConfig?.setMandatoryField(false)
                    element.setIsRequired(false)
                }
            }
        }
    }

    private fun applyAutofills(autofills: List<AutofillConfig>) {
        autofills.forEach {
            applyAutofill(it)
        }
    }

    private fun applyAutofill(autofill: AutofillConfig) {
        val element = formController?.getElement(autofill.getTargetName())
        when(ElementType.valueOf(element?.fieldConfig?.fieldType ?: "")) {
            // The autofill's source name is used as the value to select. The option listener is
            // notified only when a matching option exists, so a value that matches nothing leaves
            // every option deselected.
            ElementType.SELECT, ElementType.SELECTIONGROUP, ElementType.RADIO_BUTTON, ElementType.CHECKBOX, ElementType.SEARCHSELECT, ElementType.SPINNER_AND_OPTION_SELECT  -> {
                val baseFieldController = formController?.getElement(autofill.getTargetName()) as? BaseFieldController
                baseFieldController?.getOptionList()?.forEach { it.isSelected = false }
                val selectedOption =
                    baseFieldController?.getOptionList()?.firstOrNull { it.value == autofill.getSourceName() }
                selectedOption?.isSelected = true
                selectedOption?.let { baseFieldController?.getOptionListener()?.onSelected(it) }
            }
            // Option-select fields are redrawn after selection, but no listener is notified.
            ElementType.OPTIONSELECT -> {
                val optionSelectController = element as? OptionSelectController
                optionSelectController?.getOptionList()?.forEach { it.isSelected = false }
                val selectedOption =
                    optionSelectController?.getOptionList()?.firstOrNull { it.value == autofill.getSourceName() }
                selectedOption?.isSelected = true
                optionSelectController?.refreshOptions()
            }
            ElementType.DATE -> {
                val inputValueDate =
                    DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, autofill.getSourceName())
                element?.model?.setValue(element?.name, inputValueDate)
            }
            else -> {
                // Any other field type receives the source name as its literal value.
                element?.model?.setValue(element?.name, autofill.getSourceName())
            }
        }
    }

    /**
     * Returns the rule name to rule map configured for the event, or null when that event has no
     * rules.
     */
    private fun getRulesForEvent(event: TemplateEvent): HashMap<String?, Rule?>? {
        return when(event) {
            TemplateEvent.ON_CHANGE -> {
                getTemplateRules()?.getOnChange()?.getRulesConfig()?.getRuleList()
            }
            TemplateEvent.ON_LOAD -> {
                getTemplateRules()?.getOnLoad()?.getRulesConfig()?.getRuleList()
            }
            TemplateEvent.PRE_SUBMIT -> {
                getTemplateRules()?.getPreSubmit()?.getRulesConfig()?.getRuleList()
            }
            else -> null
        }
    }

    private fun findAssociatedRules(
        fieldName: String,
        sectionName: String,
        event: TemplateEvent
    ) : List<String>? {
        val eventHandlingConfigs = when(event) {
            TemplateEvent.ON_CHANGE -> {
                 getTemplateRules()?.getOnChange()?.getRulesConfig()?.getEventHandlingConfig()
            }
            TemplateEvent.ON_LOAD -> {
                getTemplateRules()?.getOnLoad()?.getRulesConfig()?.getEventHandlingConfig()
            }
            TemplateEvent.PRE_SUBMIT -> {
                getTemplateRules()?.getPreSubmit()?.getRulesConfig()?.getEventHandlingConfig()
            }
            else -> null
        }
        // Only the first handler matching both name and section is used. Its associated rule names
        // are returned, or null when none matches.
        val eventHandlingConfig = eventHandlingConfigs?.find {
            it.getName() == fieldName && it.getParentHierarchy()?.getSection() == sectionName
        }
        return eventHandlingConfig?.getAssociatedRuleList()
    }

    private fun showDialog(message: String?) {
        // Shows a dialog titled "Warning" whose callback does nothing, using the attached activity
        // as context.
        DialogHelper.showAlertWithCallback(activity, "Warning", message) { }
    }

    private fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun showAlerts(alerts: List<ConditionalAlerts>?) {
        if(alerts != null) {
            for(alert in alerts) {
                // Only TOAST and DIALOG alerts are shown. Other alert types are ignored.
                if(alert.getAlertType() == TRAlertType.TOAST.rawValue) {
                    showToast(alert.getAlertMessage())
                } else if(alert.getAlertType() == TRAlertType.DIALOG.rawValue) {
                    showDialog(alert.getAlertMessage())
                }
            }
        }
    }

    /**
     * A rule name missing from the event's map evaluates false and triggers no actions or alerts.
     */
    private fun evaluateRule(rule: String, event: TemplateEvent) : Boolean {
        val ruleSet = getRulesForEvent(event)
        val associatedRule = ruleSet?.get(rule)
        val conditionValues = HashMap<String, Boolean>()
        associatedRule?.getConditions()?.let {
            for(entry in it.entries) {
                // Conditions are keyed by their map key, not their own name. A null key or
                // condition throws here.
                conditionValues[entry.key!!] = evaluateCondition(entry.value!!)
            }
        }
        val ruleOutcome = evaluateRuleLogic(conditionValues, associatedRule) ?: false
        associatedRule?.getThen()?.let {
            // A true rule applies its then-actions. A false or undecided rule instead shows the
            // alerts attached to the same then-block.
            if(ruleOutcome) {
                applyThen(it)
            } else {
                showAlerts(it.getAlerts())
            }
        }
        return ruleOutcome
    }
}
