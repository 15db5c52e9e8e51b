/*
 * Gson model for the video options call, holding the data array as LyOption_Model entries, both in
 * a public list and through getReportData.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LyOptions_Response {
    @SerializedName("data")
    public ArrayList<LyOption_Model> ReportData;

    public ArrayList<LyOption_Model> getReportData() {
        return ReportData;
    }

    public void setReportData(ArrayList<LyOption_Model> reportData) {
        ReportData = reportData;
    }
}
