/*
 * Adds nothing to JobEventViewModel beyond fixing its type argument to a nullable
 * PdfRenderListener.
 */
package app.viewmodel

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.fragments.pdfRender.PdfRenderListener

class POIMapViewModel(application: Application) : JobEventViewModel<PdfRenderListener?>(application){
}
