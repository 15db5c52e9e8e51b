package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Swhomeadd_Model {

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

        /**
         * The setters store the argument as given, including null, with no checks.
         */
        public void setAdsicon(String str) {
                this.adsicon = str;
        }

        public void setAdsurl(String str) {
                this.adsurl = str;
        }

        public void setId(String str) {
                this.id = str;
        }

        public void setAppid(String str) {
                this.appid = str;
        }

        public void setAdstype(String str) {
                this.adstype = str;
        }

        public void setAds(String str) {
                this.ads = str;
        }

        public void setAddes(String str) {
                this.addes = str;
        }

        public void setAdtitle(String str) {
                this.adtitle = str;
        }
}
