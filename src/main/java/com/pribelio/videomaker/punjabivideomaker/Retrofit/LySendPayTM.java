/*
 * Gson model with two strings bound to the capitalized keys Result and ResponseMsg; each stays
 * null when the response omits its key.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LySendPayTM {

    @SerializedName("Result")
    @Expose
    private String Result;

    @SerializedName("ResponseMsg")
    @Expose
    private String ResponseMsg;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }


    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }

}
