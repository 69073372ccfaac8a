/*
 * Runs a form field that captures signatures, uploads them and stores them as the field's value. A
 * click on the sign label starts capture and subscribes to the shared media LiveData, and each
 * captured MediaBean arrives in onChanged. When online it is uploaded first; it is then prepended
 * or written over a slot in MediaAdapter. After every change the adapter's list is copied into the
 * form model and into the field's input value as JSON, and the labels are redrawn. createView must
 * run before any click or callback, because the views and adapter it creates are dereferenced with
 * !! afterwards.
 */
package app.form.camera

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.json.AppConstants
import app.processors.MediaUploaderProcessor
import app.widgets.MediaAdapter

import base.activities.PermissionBaseHelperActivity

import analytics.AnalyticsLogger
import analytics.CollectionUtils
import analytics.NetworkUtils

import app.helpers.AndroidHelpers

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.beans.MediaBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ma.dista.R

import ma.poi.controllers.CommonBaseController
import ma.poi.inject.FormListener

import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor

import utils.BaseApplication

/***
 * SignatureController: form controller that captures a signature and uploads it as media.
 * Captured signatures arrive through the media LiveData of PermissionBaseHelperActivity.
 */
class SignatureController(private val mActivityContext: AppCompatActivity, fieldInfo: FieldInfo, iFormListener: FormListener) : CommonBaseController(mActivityContext, fieldInfo, iFormListener), View.OnClickListener, Observer<MediaBean?>, MediaAdapter.OnMediaActionListener {

    private var signLabel: TextView? = null
    private var fieldLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var mediaAdapter: MediaAdapter? = null
    /**
     * -1 means the next captured signature is prepended; any other value replaces that adapter
     * slot. onClick sets -1 before a new capture starts, or 0 for a retake at the limit.
     */
    private var editPosition: Int = 0

    private var errorView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Counts uploads started but not yet finished; onClick adds them toward the entry limit.
     */
    private var pendingUploads: Int = 0

    /**
     * Parsed from the stored input value at construction and handed to the adapter only in
     * createView.
     */
    private val mediaList: MutableList<MediaBean>
    /**
     * Falls back to 1 when the field sets no limit, so it is non-null after init.
     */
    private val maxEntries: Int?
    private val uploadProcessor: IMediaUploaderProcessor<MediaBean>

    init {
        mediaList = CollectionUtils.parseMediaList(fieldInfo.inputValue);
        maxEntries = fieldInfo.maxNoOfEntries ?: 1
        uploadProcessor = MediaUploaderProcessor.create(mActivityContext.application) as IMediaUploaderProcessor<MediaBean>
    }

    /**
     * With editPosition -1 the new signature goes to the top and the list scrolls there; otherwise
     * it replaces the entry at editPosition, for example slot 0 on a retake.
     */
    private fun addOrUpdateMedia(mediaBean: MediaBean) {
        if (editPosition == -1) {
            mediaAdapter!!.addMediaFirst(mediaBean)
            recyclerView!!.scrollToPosition(0)
        } else {
            mediaAdapter!!.updateMediaAt(editPosition, mediaBean)
        }
        updateModelValue(true);
    }

    private fun requestSignature() {
        //Signature Capture
        PermissionBaseHelperActivity.startSignatureCapture(mActivityContext)
        // Removing earlier observers on the activity leaves this controller as the one receiver of
        // the next captured signature.
        PermissionBaseHelperActivity.mediaLiveData.removeObservers(mActivityContext)
        PermissionBaseHelperActivity.mediaLiveData.observe(mActivityContext, this)
    }

    private fun updateModelValue(notify: Boolean) {
        val medias: MutableList<MediaBean>? = mediaAdapter!!.getMedia()
        // The model gets null for an empty list; the input value keeps the list as is
        val value = if (CollectionUtils.isNotEmpty(medias)) medias else null
        if (notify) {
            model.setValue<MutableList<MediaBean>?>(name, value)
        } else {
            model.setValueButDoNotNotify<MutableList<MediaBean>?>(name, value)
        }
        // The input value is written on every call, even when the model receives null.
        fieldConfig.inputValue = AppConstants.gson.toJson(medias)
        updateLabels()
    }

    private fun updateUploadCounter(uploading: Boolean) {
        pendingUploads += if (uploading) 1 else -1
        // The bar stays visible while any upload is in flight; for example, two started and one
        // finished leaves it shown.
        progressBar!!.visibility = if (pendingUploads == 0) GONE else VISIBLE
    }


    private fun updateLabels() {
        val size = mediaAdapter!!.itemCount
        errorView?.visibility = GONE;
        fieldLabel?.text = fieldConfig.label;
        // When the adapter holds exactly maxEntries items, the labels switch to the edit and
        // retake texts; with the default limit of 1, one stored signature is enough.
        fieldLabel?.text = if(size > 0 && maxEntries != null && size == maxEntries) BaseApplication.getLanguageValueFromKey("editSignature") else fieldConfig.label;
        signLabel?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signature_icon, 0, 0, 0)
        signLabel?.setCompoundDrawablePadding(10);
        signLabel?.text = if(size > 0 && maxEntries != null && size == maxEntries) BaseApplication.getLanguageValueFromKey("retakeSignature") else BaseApplication.getLanguageValueFromKey("takeSignature");
    }


    override fun onDelete() {
        updateModelValue(true);
    }

    override fun onRefresh(i: Int, mediaBean: MediaBean) {
    }

    override fun createView(): View {
        // With maxEntries defaulting to 1, the vertical layout is chosen unless the field sets a
        // limit of 0 or less.
        val vertical: Boolean = this.maxEntries!! > 0
        val v = LayoutInflater.from(context).inflate((if (vertical) R.layout.form_signature_controller_v else R.layout.form_signature_controller_h), null)

        signLabel = v.findViewById(R.id.tv_label_sign)
        fieldLabel = v.findViewById(R.id.field_label)
        errorView = v.findViewById(R.id.field_error)
        progressBar = v.findViewById(R.id.pb_loader)

        recyclerView = v.findViewById(R.id.rv_upload_files)
        recyclerView?.layoutManager = LinearLayoutManager(mActivityContext, LinearLayoutManager.VERTICAL, false)
        mediaAdapter = MediaAdapter(mActivityContext, this).setVertical(vertical)
        recyclerView?.adapter = mediaAdapter
        mediaAdapter?.setMedia(mediaList)

        signLabel?.setOnClickListener(this)

        // Syncs the model with the stored signatures without notifying listeners, and draws the
        // first labels.
        updateModelValue(false)

        v.visibility = if (this.fieldConfig.isInactive) GONE else VISIBLE

        return v
    }

    /*** Receives a captured signature; uploads it when the network is available, else adds it directly **/
    override fun onChanged(mediaBean: MediaBean?) {
        AnalyticsLogger.logVerboseWithTag("SignatureController", "onChanged() mediaBean: " + AppConstants.gson.toJson(mediaBean));
        if(mediaBean == null) { return; }
        // The upload handler is picked by whether the app's package name contains a fixed
        // substring.
        mediaBean?.uploadHandler = if (AndroidHelpers.packageNameContains("acko")) "ACKO" else "DISTA"
        if (NetworkUtils.isNetworkConnected(context)) {
            mediaBean.mediaCaption = mediaBean.fileName;
            updateUploadCounter(true)
            // Uploads on the IO scheduler and handles the result on the main thread, where the
            // adapter and progress bar are touched; the counter is decremented on both success and
            // failure.
            uploadProcessor.executeUploadMediaObserver(mediaBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        addOrUpdateMedia(mediaBean)
                        updateUploadCounter(false)
                    }, {
                        AnalyticsLogger.logVerboseWithTag("SignatureController", "onChanged : "+ it.message);
                        updateUploadCounter(false)
                        setError("Signature upload failed. Please try again.")
                    })
        } else {
            // When offline, the signature is stored without any upload.
            this.addOrUpdateMedia(mediaBean)
        }
    }

    override fun onClick(view: View) {
        editPosition = -1
        val itemCount = mediaAdapter!!.itemCount
        val size = itemCount + pendingUploads
        // A click on the sign label when the field is full and no upload is pending starts a
        // retake of slot 0, for example with limit 1, one item and none pending. Otherwise a full
        // field, counting pending uploads, shows the limit error: limit 1, no items and one
        // pending upload gives size 1 and the error.
        if (maxEntries != null && itemCount > 0 && maxEntries == itemCount && pendingUploads == 0 && view.id == R.id.tv_label_sign) {
            editPosition = 0
            requestSignature()
        } else if (maxEntries != null && (maxEntries == itemCount || size == maxEntries)) {
            setError("Only " + maxEntries + " media attachment allowed for this field.")
        } else if (view.id == R.id.tv_label_sign) {
            requestSignature()
        }
    }

    override fun refresh() {

    }

    override fun setError(message: String) {
        errorView!!.text = message
        errorView!!.visibility = VISIBLE
    }

}
