/*
 * Wraps an ad list response: data holds the Swhomeadd_Model entries and message holds the server's
 * text, read through getResponseMsg.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class add_home_Resp {


    @SerializedName("data")
    ArrayList<Swhomeadd_Model> data;



    @SerializedName("message")
    private String message;
    public String nextpage;


    public ArrayList<Swhomeadd_Model> getData() {
        return this.data;
    }

    public String getResponseMsg() {
        return this.message;
    }

    public void setData(ArrayList<Swhomeadd_Model> data) {
        this.data = data;
    }

    public void setResponseMsg(String responseMsg) {

    }
}
