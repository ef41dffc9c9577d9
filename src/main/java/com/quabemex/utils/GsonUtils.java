/*
 * Turns JSON text into objects through one shared Gson instance.
 */
package com.quabemex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析工具类
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 把 json 解析为对象
     * @param json json 文本
     * @param clazz 目标类型
     * @return 解析出的对象，文本不是该类型的 json 时返回 null
     */
    public static <T> T parser(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Malformed JSON is logged and turned into null instead of an exception, so every
            // caller must check the result for null.
            WLog.e("GsonUtils", "parser error: " + e.getMessage());
            return null;
        }
    }
}
