/*
 * Plain record with three public string fields, all set by its one constructor.
 */
package com.galmevio.jdroid.packagename.sync;

/**
 * One record stored to the Firebase database: the device id, a text (the feedback, or the
 * messaging token) and the package name of the app that sent it.
 */
public class user {
    public String id, text, packageName;

    public user(String id, String text, String packageName) {
        this.id = id;
        this.text = text;
        this.packageName = packageName;
    }
}
