/*
 * Gson fills the fields from the JSON keys named in @SerializedName, so fields can be renamed
 * without changing the keys, and a key missing from the reply leaves its field null. Every value,
 * counts and durations included, arrives as a string, and callers parse what they need.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "video" options call: the template's image slots, sizes and ffmpeg commands.
 */
public class LyOption_Model {
    /**
     * Gson reads a JSON number here as text too, e.g. 5 becomes "5", so callers parse it
     * themselves.
     */
    @SerializedName("total_image")
    String total_image;
    @SerializedName("imglist")
    String imglist;
    @SerializedName("imgratio")
    String imgratio;
    @SerializedName("video_resolution")
    String video_resolution;
    @SerializedName("ff_cmd")
    String ff_cmd;
    @SerializedName("ff_cmd_video")
    String ff_cmd_video;
    @SerializedName("ff_cmd_user")
    String ff_cmd_user;
    @SerializedName("duration")
    String duration;
    @SerializedName("colorkeyrand")
    String colorkeyrand;

    public String getTotal_image() {
        return total_image;
    }

    public String getImglist() {
        return imglist;
    }

    public String getImgratio() {
        return imgratio;
    }

    public String getVideo_resolution() {
        return video_resolution;
    }

    public String getFf_cmd() {
        return ff_cmd;
    }

    public String getFf_cmd_video() {
        return ff_cmd_video;
    }

    public String getFf_cmd_user() {
        return ff_cmd_user;
    }

    public String getDuration() {
        return duration;
    }

    public String getColorkeyrand() {
        return colorkeyrand;
    }
}
