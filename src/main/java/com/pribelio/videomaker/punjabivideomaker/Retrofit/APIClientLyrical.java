/*
 * Builds Retrofit clients for LyUserServiceInterface. They use the base URL from
 * PunjabiApp.getKotlinAuther_API, Gson for bodies, and OkHttp with 60-second connect and read
 * timeouts. getAds and getInterface do identical work; each call builds a new Retrofit and OkHttp
 * client and overwrites the static retrofit field.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.pribelio.videomaker.punjabivideomaker.PunjabiApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClientLyrical {

    static Retrofit retrofit;

    public static LyUserServiceInterface getAds() {
        // The base URL is read on every call, and Retrofit rejects a base URL that does not end in
        // a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(PunjabiApp.getKotlinAuther_API())

                .addConverterFactory(GsonConverterFactory.create())
                .client(
                        new OkHttpClient.Builder()
                                .readTimeout(60, TimeUnit.SECONDS)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .build()
                )
                .build();

        return retrofit.create(LyUserServiceInterface.class);
    }

    public static LyUserServiceInterface getInterface() {
        retrofit = new Retrofit.Builder()
                .baseUrl(PunjabiApp.getKotlinAuther_API())

                .addConverterFactory(GsonConverterFactory.create())
                .client(
                        new OkHttpClient.Builder()
                                .readTimeout(60, TimeUnit.SECONDS)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .build()
                )
                .build();

        return retrofit.create(LyUserServiceInterface.class);
    }

}
