/*
 * Keeps the file explorer's settings in memory and writes two of them, mode and agreement, to a
 * private preferences file so they survive restarts. Everything else lasts only as long as this
 * object. loadPreferences builds a fresh object from the file. The setters that take a Context
 * update the field and the file together.
 */
package com.galmevio.jdroid.packagename.files;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmevio.jdroid.packagename.droidtv.files.Card;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The file explorer's state. The mode (1 view: a card opens, 2 edit: a card asks for an action)
 * and the agreement (1 not yet given, 2 given) are kept in shared preferences; the chosen card,
 * operation and typed name only pass between the explorer and its dialogs.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "file_explorer";
    private static final String KEY_MODE = "mode";
    private static final String KEY_AGREE = "agree";

    /** The files the last clicked card stands for. */
    public static final Set<File> selectedFiles = new LinkedHashSet<File>();

    private int mode;
    private int agree;
    /**
     * These fields are never written to disk. A newly loaded object starts with 0, 0, empty texts
     * and no card.
     */
    private int opration;
    private int isCreate;
    private String reName = "";
    private String deleteMessage = "";
    private Card card;

    public static AppPreferences loadPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        AppPreferences appPreferences = new AppPreferences();
        // 1 is the default for both values, so a fresh install starts in view mode with no
        // agreement given.
        appPreferences.mode = prefs.getInt(KEY_MODE, 1);
        appPreferences.agree = prefs.getInt(KEY_AGREE, 1);
        return appPreferences;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(Context context, int mode) {
        this.mode = mode;
        // apply() writes in the background, but the field is already updated, so reads through
        // this object see the new value at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply();
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(Context context, int agree) {
        this.agree = agree;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_AGREE, agree).apply();
    }

    public int getOpration() {
        return opration;
    }

    public void setOpration(int opration) {
        this.opration = opration;
    }

    public int getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(int isCreate) {
        this.isCreate = isCreate;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getDeleteMessage() {
        return deleteMessage;
    }

    public void setDeleteMessage(String deleteMessage) {
        this.deleteMessage = deleteMessage;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
