package com.drarevel.school.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the school's server. Callbacks of enqueued calls run on the main thread,
 * since the screens touch their views there.
 */
public class ApiClient {

    /**
     * The server's address: the system property drarevel.server, else this machine's port 8080.
     */
    public static String baseUrl = System.getProperty("drarevel.server", "http://127.0.0.1:8080/");

    public ApiInterface getClient() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
