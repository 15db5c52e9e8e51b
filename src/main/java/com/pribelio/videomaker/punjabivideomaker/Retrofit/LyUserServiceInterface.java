/*
 * Retrofit interface for the backend, where each method is a POST to a path relative to the base
 * URL set in APIClientLyrical. All methods but likeVideo send form-encoded fields plus a
 * caller-supplied header map. Each method returns a Call that does nothing until executed or
 * enqueued.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LyUserServiceInterface {

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login_api(
            @HeaderMap Map<String, String> header,
            @Field("secrateKey") String secretKey
    );

    @FormUrlEncoded
    @POST("ads")
    Call<add_home_Resp> get_adds(@HeaderMap Map<String, String> header,
                                 @Field("appid") String appid
    );
    @FormUrlEncoded
    @POST("video")
    Call<LyOptions_Response> getCat_Video_options(@HeaderMap Map<String, String> header,
                                                   @Field("id") String id,
                                                   @Field("appid") String appid
    );
    /**
     * page is sent as a string; LyCatagoryVideoResponse exposes next_page and ids as Strings of
     * matching type for the following request.
     */
    @FormUrlEncoded
    @POST("videos-by-category")
    Call<LyCatagoryVideoResponse> getCat_Video(@HeaderMap Map<String, String> header,
                                               @Field("appid") String appid,
                                               @Field("page") String page,
                                               @Field("cid") String cid,
                                               @Field("ids") String ids

    );
    @FormUrlEncoded
    @POST("categories")
    Call<LyCategoryImage> get_all_Category(
            @HeaderMap Map<String, String> header,
            @Field("appid") String appid
    );


    /**
     * Unlike the other methods, this posts a raw JSON body with no header map, to a path with a
     * .php suffix.
     */
    @POST("like.php")
    Call<JsonObject> likeVideo(@Body JsonObject response);


    @FormUrlEncoded
    @POST("get-update")
    Call<LyDialogueImage> get_all_mydialogue(
            @HeaderMap Map<String, String> header,
            @Field("appid") String appid
    );
}
