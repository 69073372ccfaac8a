/*
 * Declares media uploading at two levels. executeUploading takes FieldInfo entries and reports a
 * ProcessorResponse<T>, while executeMediaUpload handles one or many MediaBean items and can throw
 * SyncFailedException. The Observable methods offer each level to Rx callers.
 */
package processors.coreProcessors.eventProcessor;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.MediaBean;

import io.reactivex.Observable;

import java.io.SyncFailedException;
import java.util.List;

import processors.coreProcessors.ProcessorResponse;

public interface IMediaUploaderProcessor<T> {

    ProcessorResponse<T> executeUploading(List<FieldInfo> failedMediaList);

    MediaBean executeMediaUpload(MediaBean mediaBean) throws SyncFailedException;

    List<MediaBean> executeMediaUpload(List<MediaBean> mediaBeans) throws SyncFailedException;

    Observable<ProcessorResponse<T>> executeUploadingObserver(List<FieldInfo> failedMediaList);

    Observable<MediaBean> executeUploadMediaObserver(MediaBean mediaBean);

}
