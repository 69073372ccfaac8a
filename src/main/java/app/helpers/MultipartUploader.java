/*
 * Uploads form fields and files as a multipart/form-data POST to an upload address fetched from
 * the server first. The constructor does a GET on the given app URL with the auth headers and uses
 * the response body as the upload URL. It then opens the POST connection with the same headers and
 * opens its output stream, so every HTTP header must be set there. Fields and files are written
 * straight into the body in call order, each opened by the boundary line. finish writes the
 * closing boundary, sends the request and returns the response body, and it must be the last call
 * because it closes the writer.
 */
package app.helpers;

import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IAuthPref;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import analytics.AnalyticsLogger;

public class MultipartUploader {

    private final String boundary;
    private OutputStream outputStream;
    private PrintWriter writer;
    private HttpsURLConnection connection;
    private final String charset = "UTF-8";
    private final IDataRepository dataRepository;

    public MultipartUploader(IDataRepository dataRepository, String appUrl) throws IOException {
        this.dataRepository = dataRepository;
        // Built from the current time in milliseconds, for example ===<millis>===, and it must not
        // occur inside any part's content.
        boundary = "===" + System.currentTimeMillis() + "===";
        String uploadUrl = getUploadURL(appUrl);
        AnalyticsLogger.logDebug("MultipartUtilityRequest**MultipartUtilityRequest blobURL: " + uploadUrl);
        URL url = new URL(uploadUrl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true); // indicates POST method
        connection.setDoInput(true);
        setAuthHeaders(connection);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("User-Agent", "CodeJava Agent");
        connection.setRequestProperty("Test", "Bonjour");

        // Opening the output stream here commits the request headers, so no header can be added to
        // the connection after this point.
        outputStream = connection.getOutputStream();
        // The writer carries the text parts and outputStream carries the raw file bytes. Both feed
        // the same stream, and this writer flushes only on explicit flush calls, not on append.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    /**
     * Used for both the GET and the POST. The udi header is sent only when a value is stored.
     */
    private void setAuthHeaders(HttpsURLConnection connection) {
        ISharedPref sharedPref = dataRepository.getSharedPref();
        IAuthPref encryptedSharedPref = dataRepository.getEncryptedSharedPref();
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        connection.setRequestProperty("device-type", "android");
        if (encryptedSharedPref.getUDI() != null) {
            connection.setRequestProperty("udi", encryptedSharedPref.getUDI());
        }

        connection.setRequestProperty("CLIENT_ID", String.valueOf(assetInfo.getClientId()));
        connection.setRequestProperty("ASSET_ID", String.valueOf(assetInfo.getAssetId()));
        connection.setRequestProperty("USER_ID", String.valueOf(assetInfo.getAssetId()));
        connection.setRequestProperty("Authorization", "Bearer " + assetInfo.getSessionToken());

    }

    /**
     * Any status other than 200 throws IOException, which the constructor passes on. The returned
     * text is every response line followed by "\n".
     */
    private String getUploadURL(String appUrl) throws IOException {

        HttpsURLConnection urlConnection;
        URL url = new URL(appUrl);
        urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setConnectTimeout(60 * 1000);
        setAuthHeaders(urlConnection);
        int responseCode = -99;
        StringBuilder sb = new StringBuilder();
        responseCode = urlConnection.getResponseCode();
        if (responseCode == HttpsURLConnection.HTTP_OK) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            bufferedReader.close();
            urlConnection.disconnect();
        } else {
            AnalyticsLogger.logErrorWithTag("MultipartUtilityRequest", "getUploadURL : exception : appUrl : " + appUrl);
            throw new IOException("Error Server Response Code : " + responseCode);
        }

        return sb.toString();
    }

    /**
     * Adds a upload file field to the request
     *
     * @param fieldName  name attribute in <input type="file" name="..." />
     * @param uploadFile a File to be uploaded
     * @throws IOException
     */
    public MultipartUploader addFilePart(String fieldName, File uploadFile)
            throws IOException {
        String fileName = uploadFile.getName();
        writer.append("--" + boundary).append("\r\n");
        writer.append(
                "Content-Disposition: form-data; name=\"" + fieldName
                        + "\"; filename=\"" + fileName + "\"")
                .append("\r\n");
        writer.append(
                "Content-Type: "
                        + URLConnection.guessContentTypeFromName(fileName))
                .append("\r\n");
        writer.append("Content-Transfer-Encoding: binary").append("\r\n");
        writer.append("\r\n");
        // Flushing here puts the part headers into the stream before the file bytes, which bypass
        // the writer.
        writer.flush();

        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        // Copies the file in chunks of up to 4096 bytes. The CRLF written after the loop ends the
        // part before the next boundary.
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        outputStream.flush();
        inputStream.close();
        writer.append("\r\n");
        writer.flush();
        return this;
    }

    /**
     * Adds a form field to the request
     *
     * @param name  field name
     * @param value field value
     */
    public MultipartUploader addFormField(String name, String value) {

        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
                .append("\r\n");
        writer.append("Content-Type: text/plain; charset=" + charset).append(
                "\r\n");
        writer.append("\r\n");
        writer.append(value).append("\r\n");
        writer.flush();
        return this;
    }

    /**
     * Adds a header field to the request.
     *
     * @param name  - name of the header field
     * @param value - value of the header field
     */
    public MultipartUploader addHeader(String name, String value) {
        // Writes the line into the body at the current position, not onto the connection, because
        // the headers were already committed in the constructor.
        writer.append(name + ": " + value).append("\r\n");
        writer.flush();
        return this;
    }

    /**
     * Writes the closing "--boundary--" line and closes the writer. A non-200 status throws
     * IOException; otherwise the response lines come back, each followed by "\n".
     */
    public String finish() throws IOException {
        String response = "";
        writer.append("--" + boundary + "--").append("\r\n");
        writer.close();

        int responseCode = -99;
        StringBuffer sb = new StringBuffer();
        responseCode = connection.getResponseCode();
        if (responseCode == HttpsURLConnection.HTTP_OK) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            bufferedReader.close();
            connection.disconnect();
        } else {
            throw new IOException("Error Server Response Code : " + responseCode);
        }
        response = sb.toString();
        return response;
    }


}
