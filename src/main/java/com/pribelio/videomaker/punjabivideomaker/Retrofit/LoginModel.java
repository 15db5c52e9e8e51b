/*
 * Gson model for the body returned by the login call in LyUserServiceInterface. Each field is
 * bound to a snake_case JSON key by @SerializedName. @Expose only takes effect with a Gson built
 * to exclude unannotated fields, which the plain GsonConverterFactory.create() in APIClientLyrical
 * is not. A key missing from the response leaves its field null, and every value is kept as a raw
 * string.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {
    /**
     * The token and its type arrive as separate strings; nothing here joins them into a header
     * value.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    /**
     * Stored as text exactly as sent; no date parsing happens here, so any comparison with the
     * current time needs a conversion first.
     */
    @SerializedName("expires_at")
    @Expose
    private String expiresAt;
    /**
     * The main_base_* and masking_*_url values are kept as independent nullable strings, with no
     * check that they are well-formed URLs.
     */
    @SerializedName("main_base_Ads")
    @Expose
    private String mainBaseAds;
    @SerializedName("main_base_video")
    @Expose
    private String mainBaseVideo;
    @SerializedName("main_base_image")
    @Expose
    private String mainBaseImage;
    @SerializedName("masking_image_url")
    @Expose
    private String maskingImageUrl;
    @SerializedName("masking_video_url")
    @Expose
    private String maskingVideoUrl;
    /**
     * base_01 to base_04 are four separate keys, not a list, so Gson ignores any further base_ key
     * in the response.
     */
    @SerializedName("base_01")
    @Expose
    private String base01;
    @SerializedName("base_02")
    @Expose
    private String base02;
    @SerializedName("base_03")
    @Expose
    private String base03;
    @SerializedName("base_04")
    @Expose
    private String base04;
    @SerializedName("masking_effects_url")
    @Expose
    private String maskingEffectsUrl;

    /**
     * Gson writes the fields directly by reflection and bypasses these setters; they only change
     * this object.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getMainBaseAds() {
        return mainBaseAds;
    }

    public void setMainBaseAds(String mainBaseAds) {
        this.mainBaseAds = mainBaseAds;
    }

    public String getMainBaseVideo() {
        return mainBaseVideo;
    }

    public void setMainBaseVideo(String mainBaseVideo) {
        this.mainBaseVideo = mainBaseVideo;
    }

    public String getMainBaseImage() {
        return mainBaseImage;
    }

    public void setMainBaseImage(String mainBaseImage) {
        this.mainBaseImage = mainBaseImage;
    }

    public String getMaskingImageUrl() {
        return maskingImageUrl;
    }

    public void setMaskingImageUrl(String maskingImageUrl) {
        this.maskingImageUrl = maskingImageUrl;
    }

    public String getMaskingVideoUrl() {
        return maskingVideoUrl;
    }

    public void setMaskingVideoUrl(String maskingVideoUrl) {
        this.maskingVideoUrl = maskingVideoUrl;
    }

    public String getBase01() {
        return base01;
    }

    public void setBase01(String base01) {
        this.base01 = base01;
    }

    public String getBase02() {
        return base02;
    }

    public void setBase02(String base02) {
        this.base02 = base02;
    }

    public String getBase03() {
        return base03;
    }

    public void setBase03(String base03) {
        this.base03 = base03;
    }

    public String getBase04() {
        return base04;
    }

    public void setBase04(String base04) {
        this.base04 = base04;
    }

    public String getMaskingEffectsUrl() {
        return maskingEffectsUrl;
    }

    public void setMaskingEffectsUrl(String maskingEffectsUrl) {
        this.maskingEffectsUrl = maskingEffectsUrl;
    }

}
