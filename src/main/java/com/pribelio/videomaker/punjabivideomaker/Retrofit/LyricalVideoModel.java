/*
 * Gson-mapped record for one lyrical video item from the server. The getters for purl, vurl and
 * vthumb do not return the stored name as it is. Each builds a full address by joining
 * Utils.imagevideourl, three values read through SharedUtils under the Utils key names,
 * Utils.appId and the stored name, in that order. A null name gives "" instead of an address.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;
import com.pribelio.videomaker.punjabivideomaker.download.Utils;
import com.pribelio.videomaker.punjabivideomaker.utils.SharedUtils;

public class LyricalVideoModel {

    @SerializedName("id")
    private String id;

    @SerializedName("vname")
    private String vname;

    @SerializedName("vurl")
    private String vurl;

    @SerializedName("purl")
    private String purl;

    @SerializedName("vthumb")
    private String vthumb;

    @SerializedName("vcount")
    private int vcount;

    public String getId() {
        return id;
    }

    public String getPurl() {
        // A null name returns "" so callers never get an address ending in "null".
        if(purl == null)
            return "";
            // Every "crt" in the name is replaced, and the result is stored back into the field,
            // so later calls see the new name; for example "clip.crt" becomes "clip.mp4" and stays
            // that way.
            if(purl != null && !purl.isEmpty())
                purl = purl.replace("crt","mp4");
            // The path order is base, Mainbase pref, BaseU01 pref, BaseV03 pref, app id, then the
            // file name, each joined by "/".
            return Utils.imagevideourl+ SharedUtils.getPref(Utils.Mainbase)+"/"+ SharedUtils.getPref(Utils.BaseU01)+"/"+
                    SharedUtils.getPref(Utils.BaseV03)+"/"+Utils.appId+"/"+purl;

    }

    public int getVcount() {
        return vcount;
    }

    public String getVname() {
        return vname;
    }

    public String getVthumb() {
        // Unlike purl and vurl, the thumbnail name gets no "crt" replacement.
        if(vthumb == null)
            return "";
        return Utils.imagevideourl+ SharedUtils.getPref(Utils.Mainbase)+"/"+ SharedUtils.getPref(Utils.BaseU01)+"/"+
                SharedUtils.getPref(Utils.BaseV03)+"/"+Utils.appId+"/"+vthumb;
    }

    public String getVurl() {
        if(vurl == null)
            return "";
        // This has the same write-back replacement as getPurl, so the raw vurl is lost after the
        // first call.
        if(vurl != null && !vurl.isEmpty())
            vurl = vurl.replace("crt","mp4");
        return Utils.imagevideourl+ SharedUtils.getPref(Utils.Mainbase)+"/"+ SharedUtils.getPref(Utils.BaseU01)+"/"+
                SharedUtils.getPref(Utils.BaseV03)+"/"+Utils.appId+"/"+vurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setVcount(int vcount) {
        this.vcount = vcount;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVthumb(String vthumb) {
        this.vthumb = vthumb;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
