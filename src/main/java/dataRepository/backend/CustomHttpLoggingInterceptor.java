package dataRepository.backend;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs HTTP traffic to logcat. NONE passes requests through untouched; BODY logs the request line,
 * headers and body, then the response code, headers and body (read through a peek so the caller
 * still gets the whole body).
 */
public class CustomHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final long MAX_LOGGED_BODY = 1024L * 1024L;

    public enum Level {
        NONE,
        BODY
    }

    private volatile Level level = Level.NONE;

    public CustomHttpLoggingInterceptor level(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Log.d(TAG, request.headers().toString());
        RequestBody requestBody = request.body();
        if (requestBody != null && !requestBody.isDuplex() && !requestBody.isOneShot()) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(StandardCharsets.UTF_8));
        }
        Log.d(TAG, "--> END " + request.method());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - startNs) / 1_000_000L;

        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        Log.d(TAG, response.headers().toString());
        Log.d(TAG, response.peekBody(MAX_LOGGED_BODY).string());
        Log.d(TAG, "<-- END HTTP");
        return response;
    }
}
