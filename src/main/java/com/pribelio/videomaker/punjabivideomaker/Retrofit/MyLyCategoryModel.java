/*
 * Gson-mapped category entry with an id, an image name and a display name. The selection field has
 * no SerializedName mapping, and callers set it through setSelection.
 */
package com.pribelio.videomaker.punjabivideomaker.Retrofit;

import com.google.gson.annotations.SerializedName;

public class MyLyCategoryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("catimg")
    private String catimg;

    @SerializedName("catname")
    private String catname;

    String selection;

    public String getCatimg() {
        return catimg;
    }

    public String getCatname() {
        return catname;
    }

    public String getId() {
        return id;
    }

    public String getSelection() {
        return selection;
    }

    public void setCatimg(String catimg) {
        this.catimg = catimg;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }
}
