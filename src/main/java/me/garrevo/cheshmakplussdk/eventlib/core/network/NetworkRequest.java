/*
 * Sends one HTTP request per execute() on AsyncTask's thread pool and reports the outcome to a
 * ResponseCallback. A caller builds a NetworkRequest, sets the listener and then calls execute(),
 * which hands the fields to a new RequestTask. The task first passes through a static fair lock
 * and latch shared by all tasks. performRequest then opens the connection, adds headers, writes
 * the body, reads the response and calls the callback. The callback gets onSuccess on HTTP 200,
 * onError with the response body on any other code, and onError(null) when the attempt throws.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import me.garrevo.cheshmakplussdk.advertise.UnityAdsInitializer;
import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;
import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.config.ConfigAccessor;
import me.garrevo.cheshmakplussdk.eventlib.core.utils.CountingLatch;

public final class NetworkRequest {

    private String url;
    private int method;
    private String postData;
    private HashMap headers;
    private String tag;
    private ResponseCallback listener;

    public NetworkRequest(String url, int method, String postData,
                          HashMap headers, String tag) {
        this.url = url;
        this.method = 0;
        this.postData = postData;
        this.headers = null;
        this.tag = tag;
    }

    /**
     * The listener is read at this moment, so one set after execute() is not seen by this task;
     * tasks share the thread pool, so several requests may be in flight at once.
     */
    public final void execute() {
        new RequestTask(
                null,
                this.postData,
                this.url,
                this.headers,
                this.method,
                this.listener,
                this.tag
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    static final class RequestTask extends AsyncTask<Void, Void, Void> {

        private String url;
        private byte[] data;
        private int method;
        private String postData;
        private Map headers;
        private String tag;
        private ResponseCallback callback;
        /**
         * These three fields are static, so one latch, flag and lock are shared by every
         * RequestTask in the process rather than held per request.
         */
        private static CountingLatch latch = new CountingLatch(1);
        private static AtomicBoolean firstRun = new AtomicBoolean(true);
        private static final ReentrantLock lock = new ReentrantLock(true);

        public RequestTask(byte[] data,
                           String postData,
                           String url,
                           Map headers,
                           int method,
                           ResponseCallback callback,
                           String tag) {
            this.data = data;
            this.postData = postData;
            this.url = url;
            this.headers = headers;
            this.method = method;
            this.callback = callback;
            this.tag = tag;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            // The fair lock lets one task at a time check firstRun and wait on the latch, in
            // arrival order; the latch is counted down in a finally block, so a request that
            // throws still releases it.
            lock.lock();
            try {
                if (!firstRun.get()) {
                    try {
                        latch.await();
                    } catch (InterruptedException ignored) {}
                }
            } finally {
                lock.unlock();
            }

            try {
                performRequest(url, data, postData, headers, method, callback);
            } finally {
                latch.countDown();
            }
            return null;
        }

        /**
         * Returns true only for an HTTP 200; doInBackground ignores the boolean, and the outcome
         * reaches callers only through the callback.
         */
        private boolean performRequest(String url, byte[] data, String postData, Map headers, int method, ResponseCallback callback) {
            boolean isSuccess = false;
            HttpURLConnection connection = null;
            InputStreamReader streamReader = null;
            BufferedReader bufferedReader = null;

            try {
                // One id per call, sent as the requestid header when the identifying headers below
                // are added.
                String id = UnityAdsInitializer.newUuid();
                int retryCount = 0;
                // The body runs a single attempt; the retry settings are only read.
                while (retryCount <= 0) {
                    if (retryCount > 0) {
                        long retryInterval = ConfigAccessor.getRetryInterval();
                        Thread.sleep(retryInterval);
                    }

                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        if (headers != null && !headers.isEmpty()) {
                            // Caller headers are set first, so a later setRequestProperty with the
                            // same name replaces the caller's value.
                            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                                String key = (String) entry.getKey();
                                String value = (String) entry.getValue();
                                connection.setRequestProperty(key, value);
                            }
                        }

                        // Method 1 means GET; any other value, including the 0 that EventSender
                        // passes, means POST.
                        connection.setRequestMethod(method == 1 ? "GET" : "POST");

                        // The identifying headers go only to URLs that do not contain the
                        // configured base URL; a request to the base URL carries just the caller
                        // headers, ci and org.
                        if (!url.contains(NetworkSettings.getBaseUrl())) {
                            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                            connection.setRequestProperty("Accept", "application/json");
                            connection.setRequestProperty("eventVersion", "1.2.0");
                            connection.setRequestProperty("apiVersion", "0");
                            connection.setRequestProperty("appVersion", "" + EventLogger.appVersion);
                            connection.setRequestProperty("googlePlayService", "0");
                            connection.setRequestProperty("eventVersionNumber", "19");
                            connection.setRequestProperty("sdkVersionNumber", "" + UnityAdsInitializer.readSdkVersion());
                            connection.setRequestProperty("plusVersionNumber", "" + GarrevoPlus.getGarrevoPlusVersionNumber());
                            connection.setRequestProperty("deviceId", CommonConfig.getInstance().getDeviceId());
                            connection.setRequestProperty("appKey", CommonConfig.getInstance().getAppKey());
                            connection.setRequestProperty("firstInstalledTime", String.valueOf(UnityAdsInitializer.getFirstInstallTime(EventLogger.context)));
                            connection.setRequestProperty("requestid", id);
                        }

                        // One configured value serves as both the connect and the read timeout, in
                        // milliseconds as HttpURLConnection expects.
                        connection.setConnectTimeout(NetworkSettings.getInstance().getConfigValue());
                        connection.setReadTimeout(NetworkSettings.getInstance().getConfigValue());

                        // ci and org headers are sent for every URL, each only when its value is
                        // non-null.
                        if (ConfigAccessor.getCiToken() != null) {
                            connection.setRequestProperty("ci", ConfigAccessor.getCiToken());
                        }
                        if (CommonConfig.getInstance().getOrg() != null) {
                            connection.setRequestProperty("org", CommonConfig.getInstance().getOrg());
                        }

                        // GET only connects; POST writes a body only when data or postData is set,
                        // raw bytes first and then postData as UTF-8, so a POST with neither sends
                        // no body.
                        if (method == 1) {
                            connection.connect();
                        } else if (data != null || postData != null) {
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                            if (data != null) {
                                outputStream.write(data);
                            }
                            if (postData != null) {
                                outputStream.write(postData.getBytes(StandardCharsets.UTF_8));
                            }
                            outputStream.flush();
                            outputStream.close();
                        }

                        int responseCode = connection.getResponseCode();

                        // Only exactly 200 counts as success; for example, 201 or 204 goes to
                        // onError with whatever body the server sent.
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                isSuccess = true;
                                break;
                            default:
                                isSuccess = false;
                                break;
                        }

                        InputStream responseStream;
                        // A non-200 response body is read from the error stream, which carries the
                        // server's error text; an error without a body reads as empty.
                        if (isSuccess) {
                            responseStream = connection.getInputStream();
                        } else {
                            responseStream = connection.getErrorStream();
                        }
                        streamReader = new InputStreamReader(responseStream != null ? responseStream : new ByteArrayInputStream(new byte[0]));
                        bufferedReader = new BufferedReader(streamReader);

                        StringBuilder responseBuffer = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so a multi-line body reaches onError joined
                        // into one line.
                        while ((line = bufferedReader.readLine()) != null) {
                            responseBuffer.append(line);
                        }

                        // On success the body is read but not passed on, since onSuccess takes no
                        // arguments.
                        if (callback != null) {
                            if (isSuccess) {
                                callback.onSuccess();
                            } else {
                                callback.onError(responseBuffer.toString());
                            }
                        }

                        // Leaves the loop after a completed exchange, so retryCount stays 0 and no
                        // onError(null) follows.
                        break;
                    } catch (Exception ex) {
                        ConfigAccessor.getRetryMaxTry();
                        retryCount++;
                    }
                }
                // An exchange that never completed is reported as an error without a body.
                if (retryCount > 0 && callback != null) {
                    callback.onError(null);
                }
            } catch (Exception e) {
            } finally {
                // Both readers are closed and the connection disconnected whatever the outcome;
                // close errors are ignored so that disconnect still runs.
                try {
                    if (streamReader != null) {
                        streamReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception ignored) {}
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return isSuccess;
        }
    }

    /**
     * One of these is called per request; onError gets null when the exchange failed with an
     * exception.
     */
    public interface ResponseCallback {
        void onSuccess();
        void onError(String error);
    }
}
