@file:JvmName("LatLngUtils")

package utils

import com.google.android.gms.maps.model.LatLng

/**
 * "latitude,longitude" of the point, or an empty string for none.
 */
fun formatLatLng(latLng: LatLng?): String =
    if (latLng == null) "" else "${latLng.latitude},${latLng.longitude}"

/**
 * The point itself when it is usable: a number on both axes and not 0,0 (what an empty fix
 * gives). Null otherwise.
 */
fun validLatLng(latLng: LatLng?): LatLng? {
    if (latLng == null) return null
    val latitude = latLng.latitude
    val longitude = latLng.longitude
    if (latitude.isNaN() || longitude.isNaN()) return null
    if (latitude == 0.0 && longitude == 0.0) return null
    return latLng
}
