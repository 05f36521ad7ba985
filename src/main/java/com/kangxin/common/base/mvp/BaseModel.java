/*
 * Keeps one static base URL that createFitApi reads on every call, so setBaseUrl must run first,
 * and a later change reaches only the services created after it.
 */
package com.kangxin.common.base.mvp;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the models that call the app's server.
 */
public class BaseModel {

    /**
     * The app's server, set by the app before a model is used.
     */
    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * A Retrofit service for the given interface: JSON through Gson, and each request made on an
     * I/O thread, not the caller's.
     */
    protected <T> T createFitApi(Class<T> api) {
        // A new Retrofit is built on each call; Retrofit rejects a null base URL or one whose path
        // doesn't end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(api);
    }
}
