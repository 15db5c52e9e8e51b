/*
 * Gson-mapped advert entry: an icon, a target url, an id, an app id, a type, the ad value, a
 * description and a title, all kept as strings. Every field is marked with @Expose as well as
 * SerializedName. As a result, it is still read and written when Gson is built to exclude fields
 * without that annotation. Each getter returns its field unchanged, with no address building or
 * null handling, so absent JSON keys come back as null.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Swhomeadd_Model {

        /**
         * SerializedName gives the JSON key, and it must match the server's spelling exactly
         * ("addes", "adtitle") or the field stays null.
         */
        @Expose
        @SerializedName("adsicon")
        private String adsicon;
        @Expose
        @SerializedName("adsurl")
        private String adsurl;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("appid")
        private String appid;
        @Expose
        @SerializedName("adstype")
        private String adstype;
        @Expose
        @SerializedName("ads")
        private String ads;
        @Expose
        @SerializedName("addes")
        private String addes;
        @Expose
        @SerializedName("adtitle")
        private String adtitle;

        public String getAdsicon() {
                return this.adsicon;
        }

        public String getAdsurl() {
                return this.adsurl;
        }

        public String getId() {
                return this.id;
        }

        public String getAppid() {
                return this.appid;
        }

        public String getAdstype() {
                return this.adstype;
        }

        public String getAds() {
                return this.ads;
        }

        public String getAddes() {
                return this.addes;
        }

        public String getAdtitle() {
                return this.adtitle;
        }

        public void setAdsicon(String adsicon) {
                this.adsicon = adsicon;
        }

        public void setAdsurl(String adsurl) {
                this.adsurl = adsurl;
        }

        public void setId(String id) {
                this.id = id;
        }

        public void setAppid(String appid) {
                this.appid = appid;
        }

        public void setAdstype(String adstype) {
                this.adstype = adstype;
        }

        public void setAds(String ads) {
                this.ads = ads;
        }

        public void setAddes(String addes) {
                this.addes = addes;
        }

        public void setAdtitle(String adtitle) {
                this.adtitle = adtitle;
        }
}
