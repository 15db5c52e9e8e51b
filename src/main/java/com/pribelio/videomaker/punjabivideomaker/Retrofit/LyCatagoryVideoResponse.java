/*
 * Gson model for one page of category videos: the data list, the next_page marker, an ids string
 * and a message.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LyCatagoryVideoResponse {
    public  String nextpage;

    @SerializedName("data")
    ArrayList<LyricalVideoModel> videos;

    public ArrayList<LyricalVideoModel> getData() {
        return videos;
    }

    public void setData(ArrayList<LyricalVideoModel> videos) {
        this.videos = videos;
    }

    @SerializedName("next_page")
    String nextPage;

    public String getNext_page() {
        return nextPage;
    }

    public void setNext_page(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Kept as one string as sent; getCat_Video in LyUserServiceInterface takes an ids form field
     * of the same type.
     */
    @SerializedName("ids")
    String videoIds;

    public String getIds() {
        return videoIds;
    }

    public void setIds(String videoIds) {
        this.videoIds = videoIds;
    }


    @SerializedName("message")
    private String ResponseMsg;


    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }
}
