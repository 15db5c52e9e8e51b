/*
 * Retrofit service whose endpoints take their full address from each call's @Url argument and
 * return untyped Object bodies.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiApiCall;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Network_Api_Interface {


    @GET
    Call<Object> getvideo(@Url String url);

    /**
     * The four arguments are sent as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST
    Call<Object> getvideo(@Url String url,
                          @Field("type") String type,
                          @Field("page") String page,
                          @Field("tags") String tags,
                          @Field("filter") String filter);

    /**
     * The version and user id travel as request headers.
     */
    @GET
    Call<Object> getvideoa(@Url String url,
                           @Header("x-app-version") String version,
                           @Header("x-userid") String userid);


}
