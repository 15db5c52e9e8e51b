/*
 * Gson model for the categories call: the data array becomes a list of MyLyCategoryModel and
 * message becomes ResponseMsg, each null when its key is absent.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LyCategoryImage {
    @SerializedName("data")
    ArrayList<MyLyCategoryModel> categories;

    public ArrayList<MyLyCategoryModel> getReportData() {
        return categories;
    }

    public void setReportData(ArrayList<MyLyCategoryModel> categories) {
        this.categories = categories;
    }

    @SerializedName("message")
    String ResponseMsg;

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }
}
