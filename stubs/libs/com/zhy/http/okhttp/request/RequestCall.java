// Stand-in for okhttputils (com.zhy.http.okhttp): our own code written from the app's calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for RequestCall of the okhttputils library (com.zhy.http.okhttp.request), which the
 * Maven registry does not serve. Holds what {@link PostFormBuilder} collected and sends it with
 * {@link #execute(StringCallback)}.
 */
public class RequestCall {

    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;

    public RequestCall(String url, Map<String, String> headers, Map<String, String> params,
                       List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.headers = new LinkedHashMap<>(headers);
        this.params = new LinkedHashMap<>(params);
        this.files = new ArrayList<>(files);
    }

    /**
     * Sends the POST in the background. A form body when no file was added, multipart/form-data
     * otherwise. Fields and headers whose value is null are left out.
     */
    public void execute(final StringCallback callback) {
        Request.Builder request = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        OkHttpUtils.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(call, new IOException("request failed, response code: "
                                + response.code()), callback);
                        return;
                    }
                    final String body = response.body().string();
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // In this stub the id passed to the callback is fixed at 0. In
                            // okhttputils it is the id given to the request builder, which this
                            // stub's PostFormBuilder has no method to set.
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    error(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            multipart.addFormDataPart(input.key, input.filename,
                    RequestBody.create(mediaType(input.filename), input.file));
        }
        return multipart.build();
    }

    private static MediaType mediaType(String filename) {
        String type = URLConnection.guessContentTypeFromName(filename);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    private static void error(final Call call, final Exception e, final StringCallback callback) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
