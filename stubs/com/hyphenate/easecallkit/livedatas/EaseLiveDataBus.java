/*
 * Stand-in for EaseCallKit's EaseLiveDataBus: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. One MutableLiveData per key.
 */
package com.hyphenate.easecallkit.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class EaseLiveDataBus {

    private static final EaseLiveDataBus INSTANCE = new EaseLiveDataBus();

    private final Map<String, MutableLiveData<?>> channels = new HashMap<>();

    public static EaseLiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<?> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<T>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }
}
