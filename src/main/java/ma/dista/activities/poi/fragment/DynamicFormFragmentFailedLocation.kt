/*
 * Shows a long toast with the localized failed-to-retrieve-location text.
 */
package ma.dista.activities.poi.fragment

import android.widget.Toast

internal fun DynamicFormFragment.showFailedLocationToast() {
    Toast.makeText(context, getLocalizedText("failedToRetrieveLocation"), Toast.LENGTH_LONG).show()
}
