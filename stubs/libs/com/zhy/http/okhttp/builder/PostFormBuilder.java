// Stand-in for okhttputils (com.zhy.http.okhttp): our own code written from the app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PostFormBuilder of the okhttputils library (com.zhy.http.okhttp.builder), which the
 * Maven registry does not serve. Collects the url, headers, form fields and files of one POST;
 * every setter returns the builder so the calls chain, and {@link #build()} ends the chain.
 */
public class PostFormBuilder {

    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Replaces the form fields added so far with the given ones (the map is copied).
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
        return this;
    }

    /**
     * Adds a file part; the request is then sent as multipart/form-data.
     *
     * @param name     the part name, e.g. "file"
     * @param filename the file name the server sees
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, headers, params, files);
    }

    /**
     * One file part of a multipart request.
     */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
