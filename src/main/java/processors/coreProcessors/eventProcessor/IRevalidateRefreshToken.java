/*
 * Declares token revalidation as a blocking call and as an Observable, both returning
 * ProcessorResponse<T>.
 */
package processors.coreProcessors.eventProcessor;

import io.reactivex.Observable;

import processors.coreProcessors.ProcessorResponse;

public interface IRevalidateRefreshToken<T> {

    ProcessorResponse<T> revalidateRefreshToken();

    Observable<ProcessorResponse<T>> executeRevalidateRefreshTokenObserver();

}
