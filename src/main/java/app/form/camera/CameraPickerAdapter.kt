/*
 * Fills each row of the camera picker list from its CameraOption, setting the icon and the label
 * on the row view.
 */
package app.form.camera

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import camera.CameraOption

import ma.dista.R

internal
/**
 * Shows each camera picker option with its icon and label.
 */
class CameraPickerAdapter(private val options: List<CameraOption>, context: Context) : ArrayAdapter<CameraOption>(context, R.layout.camera_picker_layout, R.id.textView, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The superclass inflates camera_picker_layout or reuses convertView, so both lookups
        // below find views in that layout.
        val view = super.getView(position, convertView, parent)
        val imageView =  view.findViewById<ImageView>(R.id.iconImageView);
        val textView =  view.findViewById<TextView>(R.id.textView);
        imageView.setImageResource(options[position].iconRes)
        textView.text = options[position].label
        return view
    }
}
