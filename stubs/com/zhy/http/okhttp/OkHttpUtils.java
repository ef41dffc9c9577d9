// Stand-in for com.zhy:okhttputils, which no registry serves (see README): own code, called members only.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for com.zhy:okhttputils, which no registry serves: the app's builder-style calls
 * (get()/post(), url, addParams, build, execute) run on the served okhttp3 with one shared
 * client, and the answers reach the callbacks on the main thread.
 */
public class OkHttpUtils {

    /**
     * A default client serves every call; unlike the library, no initClient can replace it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A GET request: the params go into the query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** A POST request: the params are sent as a form body. */
    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }
}
