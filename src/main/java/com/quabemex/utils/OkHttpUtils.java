package com.quabemex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具类，结果在主线程回调
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 异步 GET 请求
     * @param url 完整地址，参数已拼在其中
     * @param context 发起请求的页面，作为请求的 tag
     * @param callback 回调，非 2xx 的返回或网络失败时调用 onError
     */
    public static void getAsyn(String url, Context context, final ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).tag(context).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final ResultCallback<String> callback) {
        WLog.e("OkHttpUtils", call.request().url() + " : " + e.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    /**
     * 请求结果回调
     */
    public abstract static class ResultCallback<T> {

        public abstract void onResponse(T response);

        public abstract void onError(Call call, Exception e);
    }
}
