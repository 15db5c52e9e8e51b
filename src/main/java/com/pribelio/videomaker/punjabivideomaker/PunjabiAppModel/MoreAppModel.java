/*
 * Set only by the constructor and read through getters; in the tests, an empty link makes a row
 * whose tap opens nothing.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAppModel;

/**
 * One row of the "more apps" list.
 */
public class MoreAppModel {
    String name;
    String logo;
    String url;

    public MoreAppModel(String name, String logo, String url) {
        this.name = name;
        this.logo = logo;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
