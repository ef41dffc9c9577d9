/*
 * Hands out one shared MutableLiveData per string key from a lazily created singleton, acting as
 * an event bus.
 */
package com.zalvador.ccccltd.constant;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

//事件总线LiveData创建者
public class LiveDataManager {
    private final HashMap<String, MutableLiveData<Object>> map = new HashMap<>();
    private static LiveDataManager instance;

    private LiveDataManager() {}

    public static LiveDataManager getInstance() {
        if (instance == null) {
            synchronized (LiveDataManager.class) {
                if (instance == null) {
                    instance = new LiveDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the LiveData on the first request for a key and returns that same object afterwards.
     * The type argument only drives an unchecked cast, so two callers using one key with different
     * types share one object.
     */
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!map.containsKey(key)) {
            map.put(key, new MutableLiveData<Object>());
        }
        return (MutableLiveData<T>) map.get(key);
    }
}
