@file:JvmName("SnackbarUtils")

package utils

import android.app.Activity
import android.content.Context
import com.google.android.material.snackbar.Snackbar

/**
 * A plain snackbar over the activity's content view, not yet shown; the caller calls show().
 * A null message becomes an empty text. The context must be an Activity.
 */
fun makeSnackbar(context: Context, message: String?, length: Int): Snackbar {
    val contentView = (context as Activity).findViewById<android.view.View>(android.R.id.content)
    return Snackbar.make(contentView!!, message ?: "", length)
}
