/*
 * Declares a log upload as a blocking call and as an Observable, both reporting through
 * ProcessorResponse<T>.
 */
package processors.coreProcessors.eventProcessor;

import io.reactivex.Observable;

import processors.coreProcessors.ProcessorResponse;

public interface ILogUpdateProcessor<T> {

    Observable<ProcessorResponse<T>> executeUploadObserver();

    ProcessorResponse<T> executeUpload();
}
