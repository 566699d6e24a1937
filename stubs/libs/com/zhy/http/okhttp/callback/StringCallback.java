// Stand-in for okhttputils (com.zhy.http.okhttp): our own code written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for StringCallback of the okhttputils library (com.zhy.http.okhttp.callback), which the
 * Maven registry does not serve. Both methods are called on the main thread; {@code id} is always 0.
 */
public abstract class StringCallback {

    /**
     * The call failed, or the server answered with a status outside 200-299. In that case the
     * exception message holds the status code, e.g. "request failed, response code: 401".
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * The body of a successful (2xx) answer.
     */
    public abstract void onResponse(String response, int id);
}
