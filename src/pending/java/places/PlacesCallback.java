/*
 * Receives DataHolder results and hands them to the places call object it was built with. An
 * instance made with a StyledTextBufferCallback passes K0's StyledTextBuffer to that call; one
 * made with a PlaceBufferCallback passes w0's PlaceBuffer to it. Only the target given to the
 * constructor is set, so K0 and w0 each need the matching constructor or they throw
 * NullPointerException. The nested abstract classes are the bases of those call objects, and their
 * d methods create a buffer of their own type from a Status.
 */
package places;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.places.g3_2;

/**
 * Callback that receives places results and hands them to the waiting call.
 */
public class PlacesCallback extends p8.a {
    /**
     * Log tag checked with Log.isLoggable before the error paths.
     */
    private static final String bufferCallback;
    private final StyledTextBufferCallback resultCallback;
    private final PlaceBufferCallback bufferCallback2;

    static {
        bufferCallback = "r";
    }

    /**
     * Creates a callback that delivers styled text buffers.
     */
    public PlacesCallback(StyledTextBufferCallback resultCallback2) {
        super();
        // Exactly one target is non-null per instance; here the place buffer target is left null,
        // so this instance only serves K0.
        bufferCallback2 = null;
        resultCallback = resultCallback2;
    }

    /**
     * Creates a callback that delivers place buffers.
     */
    public PlacesCallback(PlaceBufferCallback resultCallback3) {
        super();
        // The styled text target is left null, so this instance only serves w0.
        resultCallback = null;
        bufferCallback2 = resultCallback3;
    }

    /**
     * Not supported by this callback.
     */
    @Override
    public final void B0(DataHolder dataHolder)
            throws RemoteException {
        n7.j_2.r(false, "placeEstimator cannot be null");

        PlaceEstimateBuffer placeEstimator;

        if (dataHolder == null) {
            // Level 6 is Log.ERROR.
            if (Log.isLoggable(bufferCallback, 6)) {
                new Throwable();
            }
            Status status = Status.e;
            throw null;
        } else {
            Bundle information = dataHolder.T1();
            // With no Bundle on the holder the limit defaults to 100; otherwise
            // PlaceEstimateBuffer.readValue derives it from that Bundle.
            int maxLikelihoods =
                    (information == null)
                            ? 100
                            : PlaceEstimateBuffer.readValue(information);

            placeEstimator =
                    new PlaceEstimateBuffer(dataHolder, maxLikelihoods);

        }
        throw null;
    }

    /**
     * Delivers a styled text buffer, or a failure status when no data was sent.
     */
    @Override
    public final void K0(DataHolder dataHolder)
            throws RemoteException {
        // A null holder is answered with Status.i through resultCallback.v and returns early, so
        // no StyledTextBuffer is ever built around null.
        if (dataHolder == null) {
            if (Log.isLoggable(bufferCallback, 6)) {
                new Throwable();
            }

            resultCallback.v(
                    Status.i);
            return;
        }
        resultCallback.h(new StyledTextBuffer(dataHolder));
    }

    @Override
    public final void j(Status status) throws RemoteException {
        throw null;
    }

    @Override
    public final void m0(DataHolder dataHolder)
            throws RemoteException {
        g3_2 creator;
        if (dataHolder != null) {
            creator =
                    new g3_2(dataHolder);


        } else {
            if (Log.isLoggable(bufferCallback, 6)) {
                new Throwable();
            }
            Status status = Status.e;
            throw null;
        }
        throw null;
    }

    @Override
    public final void w0(DataHolder dataHolder)
            throws RemoteException {
        // dataHolder must not be null, since PlaceBuffer's constructor calls methods on it; unlike
        // K0 there is no status fallback.
        PlaceBuffer buffer =
                new PlaceBuffer(dataHolder);
        bufferCallback2.h(buffer);
    }

    /**
     * Base for calls whose result is a place buffer.
     */
    public abstract static class PlaceBufferCallback<A extends Api.Client>
            extends PlacesResultCallbackBase {
        public PlaceBufferCallback(Api googleApi, GoogleApiClient googleApiClient) {
            super(googleApi, googleApiClient);
        }

        /**
         * Used internally to create the result object.
         */
        @Override
        protected Result d(Status status) {
            // Builds a PlaceBuffer from DataHolder.P1(status.Q1()), so a call resolved with only a
            // Status still yields a PlaceBuffer result.
            return new PlaceBuffer(DataHolder.P1(status.Q1()));
        }
    }

    /**
     * Base for calls whose result is a styled text buffer.
     */
    public abstract static class
    StyledTextBufferCallback<A extends Api.Client>
            extends PlacesResultCallbackBase {
        public StyledTextBufferCallback(Api googleApi,
                                        GoogleApiClient googleClient) {
            super(googleApi, googleClient);
        }

        @Override
        protected Result d(Status status) {
            // Same pattern as PlaceBufferCallback.d, yielding a StyledTextBuffer for status-only
            // results.
            return new StyledTextBuffer(DataHolder.P1(status.Q1()));
        }
    }

    /**
     * Base for places API calls.
     *
     * @param <A> type of the client used to make the call.
     */
    public abstract static class PlacesResultCallbackBase<R extends Result,
            A extends Api.Client> extends com.google.android.gms.common.api.internal.e_2<R, A> {
        /**
         * Passes the Api and client straight to the e_2 superclass; subclasses supply the result
         * type through d.
         */
        public PlacesResultCallbackBase(Api googleApi,
                                        GoogleApiClient googleClient) {
            super(googleApi, googleClient);
        }
    }
}
