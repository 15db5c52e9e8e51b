package com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel;

/**
 * One slide of the banner pager: the image and the page it opens.
 */
public class BannerAd {
    String banner;
    String url;

    public BannerAd(String banner, String url) {
        this.banner = banner;
        this.url = url;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
