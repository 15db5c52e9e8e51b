/*
 * Gson model for one get-update entry, with every value, id and type included, held as a String
 * and bound to its JSON key by @SerializedName.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

public class LyDialogueModel {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    @SerializedName("name")
    private String name;

    /**
     * Gson sets the fields directly, so the lowercase accessor names such as getname play no part
     * in parsing.
     */
    public String getname() {
        return name;
    }

    public void setname(String value) {
        name = value;
    }


    @SerializedName("icon_app")
    private String icon_app;

    public String geticon_app() {
        return icon_app;
    }

    public void seticon_app(String icon_app) {
        this.icon_app = icon_app;
    }


    @SerializedName("what")
    private String what;

    public String getwhat() {
        return what;
    }

    public void setwhat(String value) {
        what = value;
    }

    @SerializedName("des")
    private String des;

    public String getdes() {
        return des;
    }

    public void setdes(String value) {
        des = value;
    }


    /**
     * The annotation value must match the JSON key exactly; changing packag here would leave the
     * field null.
     */
    @SerializedName("packag")
    private String packag;

    public String getpackag() {
        return packag;
    }

    public void setpackag(String value) {
        packag = value;
    }

    @SerializedName("must")
    private String must;

    public String getmust() {
        return must;
    }

    public void setmust(String value) {
        must = value;
    }

    @SerializedName("type")
    private String type;

    public String gettype() {
        return type;
    }

    public void settype(String value) {
        type = value;
    }

    /**
     * The version name is plain text, so comparing it with any installed version needs parsing
     * first.
     */
    @SerializedName("newversionname")
    private String newversionname;

    public String getnewversionname() {
        return newversionname;
    }

    public void setnewversionname(String value) {
        newversionname = value;
    }

}
