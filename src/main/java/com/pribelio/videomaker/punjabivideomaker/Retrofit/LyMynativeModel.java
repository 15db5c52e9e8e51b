/*
 * Gson model for one entry of Lymynative_Img's ReportData list, holding id, ads, adstype, adsicon,
 * adsurl, adtitle and addes, all as Strings.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

public class LyMynativeModel {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }


    /**
     * Each annotation value equals its field name, so renaming a field while keeping the
     * annotation leaves the JSON binding unchanged.
     */
    @SerializedName("ads")
    private String ads;

    public String getads() {
        return ads;
    }

    public void setads(String value) {
        ads = value;
    }


    @SerializedName("adstype")
    private String adstype;

    public String getadstype() {
        return adstype;
    }

    public void setadstype(String value) {
        adstype = value;
    }

    @SerializedName("adsicon")
    private String adsicon;

    public String getadsicon() {
        return adsicon;
    }

    public void setadsicon(String value) {
        adsicon = value;
    }


    /**
     * adsurl is stored unchecked; a null or malformed value passes through unchanged.
     */
    @SerializedName("adsurl")
    private String adsurl;

    public String getadsurl() {
        return adsurl;
    }

    public void setadsurl(String value) {
        adsurl = value;
    }

    @SerializedName("adtitle")
    private String adtitle;

    public String getadtitle() {
        return adtitle;
    }

    public void setadtitle(String value) {
        adtitle = value;
    }

    @SerializedName("addes")
    private String addes;

    public String getaddes() {
        return addes;
    }

    public void setaddes(String value) {
        addes = value;
    }
}
