/*
 * Shows a localized alert that the location criteria failed and re-enables the fragment's Next
 * button.
 */
package ma.dista.activities.poi.fragment

import app.helpers.DialogHelper
import utils.BaseApplication

internal fun DynamicFormFragment.showLocationCriteriaFailure() {
    DialogHelper.showAlert(context, "Error!!!", BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"))
    getMBinding().btnNext.isEnabled = true
}
