// Stand-in for okhttputils (com.zhy.http.okhttp): our own code written from the app's calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkHttpUtils of the okhttputils library (com.zhy.http.okhttp), which the Maven
 * registry does not serve. Written from the app's calls: every request is
 * {@code OkHttpUtils.post()...build().execute(callback)}. Requests go out through one shared
 * okhttp3 client and the callbacks run on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpClient client;
    private static Handler mainHandler;

    /**
     * Starts a form POST (a multipart one once a file is added).
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The client is made on first use and shared by every request.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Runs the task on the main thread, where the callers touch their views.
     */
    public static void runOnMain(Runnable task) {
        synchronized (OkHttpUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }
}
