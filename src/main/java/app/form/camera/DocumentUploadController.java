/*
 * Maintains a list of attached media for one form field. The list is parsed from the field's JSON
 * input value, shown through a MediaAdapter in a RecyclerView, and written back to the model and
 * to the input value JSON after every change. Tapping the title starts the document picker and
 * subscribes this controller to the shared static mediaLiveData. onChanged then receives the
 * picked MediaBean, uploads it when the device is online and the type is allowed, and adds it to
 * the list. pendingUploads counts uploads still in flight; it drives the loader and is part of the
 * entry limit.
 */
package app.form.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import base.activities.PermissionBaseHelperActivity;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.MediaBean;
import dataRepository.enums.ElementType;

import app.processors.MediaUploaderProcessor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ma.dista.R;
import ma.poi.controllers.CommonBaseController;
import ma.poi.inject.FormListener;
import ma.poi.models.DocumentFieldConfiguration;

import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor;

import app.json.AppConstants;
import app.widgets.MediaAdapter;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;
import analytics.CollectionUtils;
import analytics.NetworkUtils;
import analytics.SnackbarHelper;

import utils.BaseApplication;

public class DocumentUploadController extends CommonBaseController implements View.OnClickListener,
        Observer<MediaBean>, MediaAdapter.OnMediaActionListener {

    private final AppCompatActivity activity;
    private final List<MediaBean> filesList;
    private final IMediaUploaderProcessor<MediaBean> uploadProcessor;
    /**
     * When the field gives no maximum, the limit defaults to 1.
     */
    private final Integer maxEntries;
    private TextView titleView, errorView, notAvailableMsg;
    private ProgressBar loader;
    private RecyclerView recyclerView;
    private MediaAdapter uploadAdapter;
    /**
     * editPosition -1 means "add new"; any other value is an adapter index to replace.
     * pendingUploads is incremented and decremented in pairs by updateLoader.
     */
    private int editPosition, pendingUploads = 0;
    private final DocumentFieldConfiguration documentConfig;


    public DocumentUploadController(AppCompatActivity activity, FieldInfo fieldInfo, FormListener formListener) {
        super(activity, fieldInfo, formListener);
        this.activity = activity;
        filesList = CollectionUtils.parseMediaList(fieldInfo.getInputValue());
        uploadProcessor = MediaUploaderProcessor.create(activity.getApplication());
        maxEntries = fieldInfo.getMaxNoOfEntries() == null ? 1 : fieldInfo.getMaxNoOfEntries();
        // May be null; every use below checks it with isNotNull before dereferencing.
        documentConfig = AppConstants.JsonUtils.fromJson(fieldInfo.getFieldConfiguration(),DocumentFieldConfiguration.class);
    }

    @Override
    protected View createView() {
        // A positive limit selects the vertical layout and adapter; zero or a negative limit
        // selects the horizontal one.
        View baseView = LayoutInflater.from(getContext()).inflate(maxEntries > 0 ? R.layout.form_upload_file_container_v : R.layout.form_upload_file_container_h,null);
        titleView = baseView.findViewById(R.id.tv_document_upload_title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_icon_black, 0, 0, 0);
        titleView.setCompoundDrawablePadding(10);
        titleView.setText(getFieldConfig().getLabel());

        errorView = baseView.findViewById(R.id.field_error);

        notAvailableMsg = baseView.findViewById(R.id.tv_file_not_available_msg);
        notAvailableMsg.setText(BaseApplication.getLanguageValueFromKey("fileNotAttached"));
        loader = baseView.findViewById(R.id.pb_loader);

        recyclerView = baseView.findViewById(R.id.rv_upload_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        uploadAdapter = new MediaAdapter(activity, this).setVertical(maxEntries > 0);
        recyclerView.setAdapter(uploadAdapter);
        uploadAdapter.setMedia(filesList);

        titleView.setOnClickListener(this);

        // Passes false so that the initial sync writes the model without notification.
        refreshMediaList(false);

        baseView.setVisibility(getFieldConfig().isInactive() ? View.GONE : View.VISIBLE);

        return baseView;
    }

    @Override
    public void onChanged(MediaBean mediaBean) {

        AnalyticsLogger.logVerboseWithTag("DocumentUploadController", "onChanged : " + "mediaBean: " + mediaBean);

        if (mediaBean == null) {
            return;
        }

        AnalyticsLogger.logVerboseWithTag("DocumentUploadController", "MediaBean : " + AppConstants.JsonUtils.toJson(mediaBean));
        // Picks one of two upload handler tags, depending on whether the app's package name
        // contains a fixed substring.
        mediaBean.setUploadHandler(AndroidHelpers.packageNameContains("acko") ? "ACKO" : "DISTA");

        // Upload only when online and the document type is allowed by the field configuration
        if (NetworkUtils.isNetworkConnected(getContext()) && AndroidHelpers.isNotNull(documentConfig) && documentConfig.getDocumentType().toString().contains(mediaBean.getMediaCaption())) {

            // The allowed-type check compares the caption before this line replaces it with the
            // file name, so the order matters. The allowed type is checked as a substring of
            // documentType.toString().
            mediaBean.setMediaCaption(mediaBean.getFileName());

            // Counted before the asynchronous upload so that the loader shows at once; both the
            // success callback and the error callback decrement it again.
            updateLoader(true);

            uploadProcessor.executeUploadMediaObserver(mediaBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((updatedMedia) -> {
                onMediaUploaded(mediaBean);
                updateLoader(false);
            }, (error) -> {
                AnalyticsLogger.logVerboseWithTag("DocumentUploadController", "onChanged : " + error.getMessage());
                updateLoader(false);

            });

        } else if (AndroidHelpers.isNotNull(documentConfig) && !documentConfig.getDocumentType().toString().contains(mediaBean.getMediaCaption())) {
            // Rejected types show a message and return before the live data is cleared. Offline
            // selections of an allowed type, and any selection when no config exists, fall to the
            // else branch and are added without uploading.
            SnackbarHelper.make(activity, getView(), mediaBean.getMimeType() + "Type of File Not Allowed", Snackbar.LENGTH_LONG).show();
            return;
        } else {
            onMediaUploaded(mediaBean);
        }

        // Clears the shared value so that the next observe call in onClick does not redeliver this
        // bean, since LiveData hands its current value to a newly active observer.
        PermissionBaseHelperActivity.mediaLiveData.setValue(null);
    }

    @Override
    public void onClick(View v) {

        editPosition = -1;

        int itemCount = uploadAdapter.getItemCount();
        // Uploads still in flight count toward the limit. With a maximum of 3, two listed items
        // and one pending upload, count is 3 and the click is refused.
        int count = pendingUploads + itemCount;

        if (maxEntries != null && (maxEntries.equals(itemCount) || count == maxEntries)) {
            setError("Only "+ maxEntries +" media attachment allowed for this field.");
            return;
        }

        if (v.getId() == R.id.tv_document_upload_title) {
            PermissionBaseHelperActivity.startDocumentPicker(activity);
        }

        // removeObservers drops every observer tied to this activity, so only the controller most
        // recently tapped receives the next picked file.
        PermissionBaseHelperActivity.mediaLiveData.removeObservers(activity);
        PermissionBaseHelperActivity.mediaLiveData.observe(activity, this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDelete() {
        // Re-syncs the model and the input value from the adapter's current list.
        refreshMediaList(true);
    }

    @Override
    public void onRefresh(int position, MediaBean mediaBean) {
    }

    @Override
    public void setError(String error) {
        // The error stays visible until updateViewVisibility hides it on the next list refresh.
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    private void onMediaUploaded(MediaBean mediaBean) {

        // Only onClick sets -1, so a new item is inserted at the top and scrolled into view.
        if (editPosition == -1) {
            uploadAdapter.addMediaFirst(mediaBean);
            recyclerView.scrollToPosition(0);
        } else {
            uploadAdapter.updateMediaAt(editPosition, mediaBean);
        }
        refreshMediaList(true);
    }

    private void refreshMediaList(boolean isRefresh) {

        List<MediaBean> mediaBeans = uploadAdapter.getMedia();

        if (isRefresh) {
            // An empty list is stored in the model as null, while the input value still receives
            // the JSON of the empty list.
            getModel().setValue(this.getName(), CollectionUtils.isNotEmpty(mediaBeans) ? mediaBeans : null);
        } else {
            getModel().setValueButDoNotNotify(this.getName(), CollectionUtils.isNotEmpty(mediaBeans) ? mediaBeans : null);
        }

        getFieldConfig().setInputValue(AppConstants.JsonUtils.toJson(mediaBeans));

        updateViewVisibility();
    }

    private void updateViewVisibility() {
        int size = uploadAdapter.getItemCount();
        errorView.setVisibility(View.GONE);

        boolean isVideo = getFieldConfig().getFieldType().equalsIgnoreCase(ElementType.VIDEO.getValue());
        // The title is the only tap target for picking, so hiding it stops further selections. It
        // is hidden for video fields, or when the list is full: with a maximum of 2 and 2 items,
        // the title is hidden.
        titleView.setVisibility((isVideo || (size > 0 && size == maxEntries))?View.GONE:View.VISIBLE);
    }

    private void updateLoader(boolean isIncrement) {
        // With two overlapping uploads the count goes 1, 2, 1, 0, and the loader hides only at 0.
        pendingUploads = isIncrement ? pendingUploads + 1 : pendingUploads - 1;
        loader.setVisibility(pendingUploads == 0 ? View.GONE : View.VISIBLE);
    }
}
