/*
 * Gson model for the get-update response: the data array as LyDialogueModel entries plus the
 * message string, with getReportData returning the stored list itself.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LyDialogueImage {
    @SerializedName("data")
    ArrayList<LyDialogueModel> dialogues;

    public ArrayList<LyDialogueModel> getReportData() {
        return dialogues;
    }

    public void setReportData(ArrayList<LyDialogueModel> dialogues) {
        this.dialogues = dialogues;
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
