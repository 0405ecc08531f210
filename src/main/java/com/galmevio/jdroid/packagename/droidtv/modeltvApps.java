/*
 * Serializable holder for one app's package name, display name, parent category and permission
 * text; VideoDetailsFragment reads it from the "Movie" intent extra.
 */
package com.galmevio.jdroid.packagename.droidtv;

import java.io.Serializable;

public class modeltvApps implements Serializable {

    /**
     * Uses the same serialVersionUID value as Movie, but serialized forms of the two classes are
     * still told apart by class name.
     */
    static final long serialVersionUID = 727566175075960653L;
    private String packageName;
    private String appName;

    public String getName() {
        return appName;
    }

    public void setName(String name) {
        appName = name;
    }


    public String getPname() {
        return packageName;
    }

    public void setPname(String pname) {
        packageName = pname;
    }

    public String getPerentCategoryName() {
        return parentCategoryName;
    }

    public void setPerentCategoryName(String perentCategoryName) {
        parentCategoryName = perentCategoryName;
    }

    private String parentCategoryName;

    public String getPermision() {
        return permission;
    }

    public void setPermision(String permision) {
        permission = permision;
    }

    private String permission;

}
