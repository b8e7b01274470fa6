/*
 * Sends one HTTP request: send hands the object to AsyncTask's thread pool, and run opens the
 * connection, applies headers, method and timeouts, writes any POST body, reads the whole answer
 * and passes it to the listener. The listener is called on the pool thread, not the main thread,
 * so callers that touch views must post back themselves.
 */
package me.garrevo.cheshmakplussdk.core.network;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP request, sent on the AsyncTask thread pool; the outcome goes to an optional
 * ResponseCallback on that thread.
 */
public final class WebRequest implements Runnable {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    private String url;
    private int method;
    private String postData;
    private Map<String, String> headers;
    private String tag;
    /**
     * May stay null; the request then runs and its outcome is dropped.
     */
    private ResponseCallback listener;

    /**
     * Method 1 is GET; any other value is POST with postData as the body.
     */
    public WebRequest(String url, int method, String postData, Map<String, String> headers, String tag) {
        this.url = url;
        this.method = method;
        this.postData = postData;
        this.headers = headers;
        this.tag = tag;
    }

    /**
     * Must be called before send, since run reads the listener on the pool thread.
     */
    public final void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; the request itself runs later on a pool thread.
     */
    public final void send() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Headers are applied before the method; any method value but 1 is sent as POST.
            connection.setRequestMethod(method == 1 ? "GET" : "POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // A POST with null postData sends no body.
            if (method != 1 && postData != null) {
                connection.setDoOutput(true);
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(postData.getBytes("UTF-8"));
                outputStream.close();
            }
            int responseCode = connection.getResponseCode();
            // Only 200 counts as success; any other code reads the error stream, which can be null
            // and then gives an empty string.
            InputStream stream = responseCode == 200 ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder response = new StringBuilder();
            if (stream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String line;
                // readLine drops line breaks, so a multi-line body arrives as one joined line.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
            }
            // A 201 or 204, for example, goes to onFailResponse even though it is a success code.
            if (listener != null) {
                if (responseCode == 200) {
                    listener.onResponse(response.toString());
                } else {
                    listener.onFailResponse(response.toString());
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            // The connection is closed after every outcome, success or failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Exactly one of these is called per request.
     */
    public interface ResponseCallback {
        void onError(Exception e);

        void onResponse(String response);

        void onFailResponse(String response);
    }
}
