/*
 * Exposes bitmap loading for an ImageView from a URL string, handing the work to AndroidHelpers
 * and returning the resulting LiveData.
 */
package app.bitmap

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers

class BitmapViewModel(application: Application) : JobEventViewModel<Any>(application) {

    fun loadBitmap(imageView: ImageView, imageURl: String): MutableLiveData<Bitmap> {
        return AndroidHelpers.loadImageAsLiveData(imageView, imageURl)
    }
}
