/*
 * Sends a GET through the com.zhy OkHttp library and passes the outcome to this class's own
 * two-method ResultCallback. Failures are logged with the request URL before the callback's
 * onError runs.
 */
package com.quabemex.utils;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求工具类，结果在主线程回调
 */
public class OkHttpUtils {

    /**
     * 异步 GET 请求，交给 com.zhy 的 OkHttpUtils 发送
     * @param url 完整地址，参数已拼在其中
     * @param context 发起请求的页面
     * @param callback 回调，非 2xx 的返回或网络失败时调用 onError
     */
    public static void getAsyn(final String url, Context context, final ResultCallback<String> callback) {
        com.zhy.http.okhttp.OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The URL is logged together with the message so a failure can be traced to its
                // request.
                WLog.e("OkHttpUtils", url + " : " + e.getMessage());
                callback.onError(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * 请求结果回调
     */
    public abstract static class ResultCallback<T> {

        /**
         * Receives the body as a String from getAsyn; the library's request id is not passed on.
         */
        public abstract void onResponse(T response);

        public abstract void onError(Call call, Exception e);
    }
}
