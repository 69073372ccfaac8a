@file:JvmName("HelperExtensions")

package app.helpers

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Null and emptiness checks as extension functions, with the same meaning as the static checks in
 * AndroidHelpers. The plain-call forms take the value as an argument.
 */
fun Any?.isNotNull(): Boolean = this != null

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value != null

fun Any?.isNull(): Boolean = this == null

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean = value == null

fun String?.isNotEmptyString(): Boolean = this != null && this.isNotEmpty()

/**
 * The literal text "null" counts as blank; whitespace-only strings do not.
 */
fun String?.isNullOrBlankString(): Boolean = this == null || this == "null" || this.isEmpty()

@JvmName("isNullOrBlankStringValue")
fun isNullOrBlankString(value: String?): Boolean = value.isNullOrBlankString()

fun Collection<*>?.isNotEmptyList(): Boolean = this != null && this.isNotEmpty()

@JvmName("isNotEmptyListValue")
fun isNotEmptyList(value: Collection<*>?): Boolean = value.isNotEmptyList()

fun Collection<*>?.isNullOrEmptyList(): Boolean = this == null || this.isEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = this.isNotEmptyList()

fun Long.isZero(): Boolean = this == 0L

fun Long.isNonZero(): Boolean = this != 0L

/**
 * Rounded to the nearest whole number, halves rounding up.
 */
fun Double.roundDoubleToLong(): Long = Math.round(this)

/**
 * True on screens whose smallest width is at least 600dp.
 */
fun isTablet(): Boolean {
    val configuration = Resources.getSystem().configuration
    return configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED &&
        configuration.smallestScreenWidthDp >= 600
}
