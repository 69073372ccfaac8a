/*
 * Builds Retrofit instances for the backend. Each getRetrofit call assembles a new OkHttpClient
 * from the BackendAPI.Builder settings and the app config in shared preferences, then pairs it
 * with a Gson converter and the builder's server URL. The client's interceptors store session
 * values (ulst, dusi, dst, udi) and received cookies in encrypted preferences, stop at once when
 * the device is offline, rewrite requests for non-legacy backends, and retry failed calls per
 * endpoint. A custom cookie jar sends the stored cookie string back on requests.
 */
package dataRepository.backend;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dataRepository.backend.sslCertVerifier.ISSLCertVerifier;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import connectivity.NoConnectionException;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

import analytics.NetworkUtils;

public class RetrofitFactory {

  /**
   * Supplies the context, server URL, SSL verifier and default timeouts used when building
   * clients.
   */
  private final BackendAPI.Builder mBuilder;
  private static final String TAG = "RetrofitFactory";
  private final ISharedPref mSharedPref;
  /**
   * Created on the first getRetrofit call and reused after that, but each call replaces its client
   * and base URL.
   */
  private Retrofit.Builder mRetrofitBuilder;
  private final IEncryptedSharedPref mEncryptedSharedPref;

  /**
   * Both preference stores are taken from the builder's context, so the builder must carry a
   * context before this constructor runs.
   */
  public RetrofitFactory(BackendAPI.Builder builder) {
    this.mBuilder = builder;
    this.mSharedPref = SharedPref.getInstance(builder.getContext());
    this.mEncryptedSharedPref = SharedPref.getEncryptedInstance(builder.getContext());
  }

  /**
   * @param clientBuilder Okhttp client builder
   */
  private void addSSLCertificateVerifier(OkHttpClient.Builder clientBuilder) {
    // The verifier is added only when a verifier and a server URL both exist and the URL starts
    // with "https"; any other server gets no verifier.
    ISSLCertVerifier sslCertVerifier = mBuilder.getSslCertVerifier();
    String serverURL = mBuilder.getServerURL();

    if (sslCertVerifier == null || serverURL == null || !serverURL.startsWith("https")) {
      return;
    }

    sslCertVerifier.addSSLCertVerifier(clientBuilder, mBuilder.getContext(), serverURL);
  }

  /**
   * Returns null when the app config has no OkHttp builder params, and getOkHttpClient then uses
   * the builder's connect timeout.
   */
  private String getConnectTimeout() {
    String connectTimeout = null;
    OkHttpClientBuilderConstant okHttp =
        mSharedPref.getAppConfig().getOkHttpClientBuilderParams();
    if (AndroidHelpers.isNotNull(okHttp)) {
      connectTimeout = okHttp.getReadTimeout();
    }
    return connectTimeout;
  }

  private HeaderInterceptor getHeaderInterceptor() {
    return new HeaderInterceptor(mBuilder);
  }

  private CustomHttpLoggingInterceptor getHttpLoggingInterceptor() {
    // Every client build also records the current time as the last token revalidation time, before
    // any request is sent.
    mSharedPref.setLastRevalidateTokenTime(System.currentTimeMillis());

    CustomHttpLoggingInterceptor customHttpLogging = new CustomHttpLoggingInterceptor();
    CustomHttpLoggingInterceptor.Level logLevel;
    // Bodies are logged only when AppConstants.logHttpBodies is set; otherwise the level is NONE.
    if (AppConstants.logHttpBodies) {
      logLevel = CustomHttpLoggingInterceptor.Level.BODY;
    } else logLevel = CustomHttpLoggingInterceptor.Level.NONE;

    customHttpLogging.level(logLevel);
    return customHttpLogging;
  }

  /**
   * Acts on the returned response: ulst is saved only when its header is non-empty, while dusi and
   * dst are always written back, either from the new header or from the value already stored, so a
   * response without them leaves them unchanged.
   */
  private Interceptor getLoginSessionInterceptor() {
    return chain -> {
      Request request = chain.request();
      Response response = chain.proceed(request);

      String ulst = response.header("ulst");
      if (AndroidHelpers.isNotEmptyString(ulst)) {
        mEncryptedSharedPref.setULST(ulst);
      }
      String dusi = AndroidHelpers.isNotEmptyString(response.header("dusi"))
                ? response.header("dusi") : mEncryptedSharedPref.getDUSI();
      String dst = AndroidHelpers.isNotEmptyString(response.header("dst"))
              ? response.header("dst") : mEncryptedSharedPref.getDST();
      mEncryptedSharedPref.setDUSI(dusi);
      mEncryptedSharedPref.setDST(dst);
      return response;
    };
  }

  private Interceptor getNetworkErrorInterceptor() {
    return new Interceptor() {
      @Override
      public Response intercept(Chain chain)
          throws IOException {

        // This throw happens before the retry interceptor further down the chain is reached, so an
        // offline request is never turned into a synthetic 400 response and never retried.
        if (!NetworkUtils.isNetworkConnected(mBuilder.getContext())) {
          throw new NoConnectionException();
        }

        Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
      }
    };
  }

  /**
   * SSLHandshakeException is tested before SSLException because it is a subclass. A handshake
   * failure keeps its own message, other connection-level failures map to "Connection reset", and
   * anything else uses its message or the localized "somethingWentWrong" text.
   */
  private static String getNetworkErrorMessageString(Exception e) {
    String message = null;
    if (e instanceof SSLHandshakeException) {
      message = AndroidHelpers.isNotEmptyString(e.getMessage()) ? e.getMessage()
          : BaseApplication.getLanguageValueFromKey("somethingWentWrong");
    } else if (e instanceof UnknownHostException || e instanceof ConnectException
        || e instanceof SSLException) {
      message = "Connection reset";
    } else if (AndroidHelpers.isNotEmptyString(e.getMessage())) {
      message = e.getMessage();
    } else {
      message = BaseApplication.getLanguageValueFromKey("somethingWentWrong");
    }
    return message;
  }

  /**
   * Builds a synthetic HTTP 400 response, so callers get an unsuccessful response instead of an
   * IOException and the retry loop counts it as a failure.
   */
  private static Response getNetworkFailureResponse(Request request, String message) {
    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(400).message(message)
        .body(ResponseBody.create(null, "{${e}}")).build();
  }

  private OkHttpClient getOkHttpClient(boolean addHeader) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();

    // Interceptors run in the order they are added: header, session, optional UDI, cookie capture,
    // logging, offline check, then retry. Retry is last, so it wraps each network attempt.
    if (addHeader) {
      client.addInterceptor(getHeaderInterceptor());
    }

    String connectTimeout = getConnectTimeout();
    String readTimeout = getReadTimeout();

    // Configured timeouts, in seconds, replace the builder defaults only when they are non-empty
    // strings. The pool keeps zero idle connections, so each request opens a new connection, and
    // only HTTP/1.1 is negotiated.
    client
        .addInterceptor(getLoginSessionInterceptor())
        .connectTimeout(AndroidHelpers.isNotEmptyString(connectTimeout) ? Long.valueOf(connectTimeout) : mBuilder.getConnectTimeout(), TimeUnit.SECONDS)
        .readTimeout(AndroidHelpers.isNotEmptyString(readTimeout) ? Long.valueOf(readTimeout) : mBuilder.getReadTimeOut(), TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectionPool(new ConnectionPool(0, 5L, TimeUnit.MINUTES))
        .protocols(Collections.singletonList(Protocol.HTTP_1_1));


    // Added only if no UDI was stored when this client was built; clients built after a UDI is
    // saved do not get it.
    if(AndroidHelpers.isNullOrBlankString(mEncryptedSharedPref.getUDI())) {
      client.addInterceptor(getUDIInterceptor());
    }

    client.addInterceptor(getReceivedCookieInterceptor());

    client.addInterceptor(getHttpLoggingInterceptor());
    client.addInterceptor(getNetworkErrorInterceptor());
    client.addInterceptor(getRetryInterceptor());

    addSSLCertificateVerifier(client);

    // saveFromResponse discards cookies; Set-Cookie headers are captured by
    // getReceivedCookieInterceptor instead.
    client.cookieJar(new CookieJar() {
      @Override
      public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {}

      @Override
      public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();

        // Stored cookies are sent once, then cleared
        String cookiesString = mEncryptedSharedPref.getCookiesString();
        if (AndroidHelpers.isNotEmptyString(cookiesString)) {
          String[] cookieColl = cookiesString.split(";");
          for (String cookie : cookieColl) {
            // The key is the trimmed segment up to its first "=", and the value is everything
            // after the first "=" in the untrimmed segment, so " a=b=c" gives key "a" and value
            // "b=c". Segments that Cookie.parse rejects are dropped but still logged.
            String key = cookie.trim().substring(0, cookie.trim().indexOf("="));
            String val = cookie.substring(cookie.indexOf("=") + 1);
            Cookie parsed = Cookie.parse(url, key + "=" + val);
            if (parsed != null) {
              cookies.add(parsed);
            }

            AnalyticsLogger.logInfoWithTag(RetrofitFactory.class.getSimpleName(), "$$$ - " + key);
          }
        }
        // Runs on every load, even when nothing was parsed, so later requests send no stored
        // cookie until the string is written again.
        mEncryptedSharedPref.setCookiesString("");

        return cookies;
      }
    });
    return client.build();
  }

  /**
   * Returns null when the app config has no OkHttp params, and getOkHttpClient then uses the
   * builder's read timeout.
   */
  private String getReadTimeout() {
    String readTimeout = null;
    OkHttpClientBuilderConstant okHttp =
            mSharedPref.getAppConfig().getOkHttpClientBuilderParams();
    if (AndroidHelpers.isNotNull(okHttp)) {
      readTimeout = okHttp.getConnectionTimeout();
    }
    return readTimeout;
  }

  private Interceptor getReceivedCookieInterceptor() {
    return chain -> {
      Request request = chain.request();
      Response response = chain.proceed(request);

      // Every Set-Cookie value of this response goes to setCookies as one set, with exact
      // duplicates merged. A response without Set-Cookie leaves stored cookies untouched.
      if (!response.headers("Set-Cookie").isEmpty()) {
        HashSet<String> cookies = new HashSet<>();

        for (String header : response.headers("Set-Cookie")) {
          cookies.add(header);
        }

        mEncryptedSharedPref.setCookies(cookies);
        AnalyticsLogger.logInfoWithTag(RetrofitFactory.class.getSimpleName(), "cookies : " + cookies.size());
      }
      return response;
    };
  }

  private Interceptor getRetryInterceptor() {
    return chain -> {
      // Legacy support is assumed when client details are missing; the flag is read again for
      // every request.
      boolean supportLegacy = AndroidHelpers.isNull(mSharedPref.getClientDetails())
          || mSharedPref.getClientDetails().getLegacyAPISupported();

      Request nextRequest = chain.request();

      // Only requests whose URL contains the server base URL are rewritten; requests to other
      // hosts pass through unchanged.
      if (nextRequest.url().toString().contains(getServerBaseUrl())) {
        nextRequest = modifyRequestBasedOnLegacyFlag(nextRequest, supportLegacy);
      }

      Response response = null;
      try {
        // An IOException on the first attempt becomes a synthetic 400 response and is reported to
        // Crashlytics, so the loop below always has a non-null response.
        response = chain.proceed(nextRequest);
      } catch (IOException e) {
        response = getNetworkFailureResponse(nextRequest, getNetworkErrorMessageString(e));
        FirebaseCrashlytics.getInstance().recordException(e);
      }

      // Retries failed requests as configured for the endpoint
      int tryCount = 0;
      // Retries happen only when a retry key matches this URL. With a retryCount of 2, a failing
      // call is sent at most three times in total. The delay applies only after an exception, not
      // after an unsuccessful HTTP status.
      String retryKey = mSharedPref.getRetryKeyIfContainBackendEndPointUrl(nextRequest.url().toString());
      while (!response.isSuccessful() && AndroidHelpers.isNotEmptyString(retryKey) &&
          tryCount < mSharedPref.getNumOfRetryCountFromRetryConstant(retryKey, "retryCount")) {
        // Closes the previous response, freeing its body and connection, before the next attempt
        // replaces it.
        response.close();
        try {
          response = chain.proceed(nextRequest);
        } catch (Exception e) {
          response = getNetworkFailureResponse(nextRequest, getNetworkErrorMessageString(e));
          waitBeforeRetry(retryKey);
        } finally {
          // tryCount is incremented in finally, so every attempt counts whether it returned or
          // threw.
          AnalyticsLogger.logErrorWithTag(TAG, "*** tryCount: " + tryCount++);
        }
      }
      return response;
    };
  }

  /**
   * Prefers the stored client server base URL; otherwise it keeps the endpoint URL up to
   * "_ah/api/", so an endpoint ending in "_ah/api/v1/" gives the part before that marker.
   */
  private String getServerBaseUrl() {
    return AndroidHelpers.isNotEmptyString(mSharedPref.getClientServerBaseUrl()) ?
        mSharedPref.getClientServerBaseUrl() : mSharedPref.getEndpointUrl().split("_ah/api/")[(0)];
  }
  /**
   * Stores the udi header when it is present and non-blank; otherwise it writes back the value
   * already stored.
   */
  private Interceptor getUDIInterceptor() {
    return chain -> {
      Request request = chain.request();
      Response response = chain.proceed(request);

      String udi = response.header("udi");
      if (AndroidHelpers.isNullOrBlankString(udi))
        udi = mEncryptedSharedPref.getUDI();
      mEncryptedSharedPref.setUDI(udi);

      return response;
    };
  }

  /**
   * A plain string test: the URL must contain both "?" and "=", so a bare "?flag" counts as having
   * no query parameters.
   */
  private boolean hasQueryParameters(Request request) {
    String encodedUrl = request.url().toString();
    return encodedUrl.contains("?") && encodedUrl.contains("=");
  }

  // Non-legacy backends take the query parameters as a JSON POST body
  private Request modifyRequestBasedOnLegacyFlag(Request request, boolean supportLegacy) {
    Request.Builder builder = request.newBuilder();
    if (!supportLegacy) {
      boolean hasQueryParams = hasQueryParameters(request);
      RequestBody requestBody;
      JSONObject paramJSON = new JSONObject();

      // Each query name maps to its first value, so ?a=1&b=2 becomes {"a":"1","b":"2"}, and a
      // repeated name keeps only its first value.
      if (hasQueryParams && (request.url().querySize() > 0)) {
        for (String key : request.url().queryParameterNames()) {
          String value = request.url().queryParameter(key);
          try {
            paramJSON.put(key, value);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        requestBody = RequestBody.create(MediaType.parse("application/json"), paramJSON.toString());
      } else {
        // Without query parameters, the original body is kept, or a "{}" JSON body is used when
        // there is none; the request becomes a POST either way.
        requestBody = request.body() != null ? request.body()
            : RequestBody.create(MediaType.parse("application/json"), paramJSON.toString());
      }

      builder.method("POST", requestBody)
              .url(removeQueryParamsFromUrl(request));
    }
    return builder.build();
  }

  /**
   * Cuts everything from the first "?" onward.
   */
  private String removeQueryParamsFromUrl(Request request) {
    String encodedUrl = request.url().toString();
    if(encodedUrl.indexOf("?") != -1) {
      return encodedUrl.substring(0, encodedUrl.indexOf("?"));
    } else return encodedUrl;
  }

  /**
   * The retry key's delay value goes straight to Thread.sleep, so it is in milliseconds; an
   * interruption is logged and the retry carries on.
   */
  private void waitBeforeRetry(String retryKey) {
    try {
      Thread.sleep(mSharedPref.getNumOfRetryCountFromRetryConstant(retryKey, "delay"));
    } catch (InterruptedException e) {
      AnalyticsLogger.logErrorWithTag(TAG, "intercept: " + e.getMessage());
    }
  }

  protected Retrofit getRetrofit() {
    return getRetrofit(true);
  }

  protected Retrofit getRetrofit(boolean addHeader) {
    // The Gson date format is set only once, together with the builder that is created on first
    // use.
    if (mRetrofitBuilder == null) {
      Gson gson = new GsonBuilder()
          .setDateFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.getValue())
          .create();

      mRetrofitBuilder =
          new Retrofit.Builder()
              .addConverterFactory(GsonConverterFactory.create(gson));
    }
    // A new OkHttpClient is built on every call, so Retrofit instances never share a client or its
    // connection pool.
    mRetrofitBuilder.client(getOkHttpClient(addHeader));
    mRetrofitBuilder.baseUrl(mBuilder.getServerURL());
    return mRetrofitBuilder.build();
  }
}
