package com.pribelio.videomaker.punjabivideomaker.PunjabiApiCall;

import com.pribelio.videomaker.punjabivideomaker.PunjabiApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the short-video feed. Its calls pass a full @Url, so the base URL is only a
 * required placeholder.
 */
public class Network_Api_Client {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(PunjabiApp.getKotlinAuther_API())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
