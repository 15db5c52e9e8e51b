/*
 * Gson model for a list of LyMynativeModel entries under the ReportData key plus a ResponseMsg
 * string; its keys are capitalized, unlike the data and message keys of the other list responses.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Lymynative_Img {
    @SerializedName("ReportData")
    ArrayList<LyMynativeModel> nativeAds;

    public ArrayList<LyMynativeModel> getReportData() {
        return nativeAds;
    }

    public void setReportData(ArrayList<LyMynativeModel> nativeAds) {
        this.nativeAds = nativeAds;
    }

    @SerializedName("ResponseMsg")
    String ResponseMsg;

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }
}
