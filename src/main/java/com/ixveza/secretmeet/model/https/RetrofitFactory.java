/*
 * Builds one shared Retrofit client on the first call and returns that same client on every later
 * call. The client points at Constants.BASE_URL, parses JSON with Gson and returns RxJava 2 types
 * from service calls.
 */
package com.ixveza.secretmeet.model.https;

import com.ixveza.secretmeet.application.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口的 Retrofit，全局一个
 */
public class RetrofitFactory {
    private static Retrofit retrofit;

    /**
     * This method is synchronized so that two threads calling it for the first time cannot each
     * build a client.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
