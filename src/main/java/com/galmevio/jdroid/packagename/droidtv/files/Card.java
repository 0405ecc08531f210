/*
 * Holds one card's data as plain fields with defaults. An unset card has empty texts, no image, a
 * transparent footer and the DEFAULT type.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;
import android.graphics.Color;

/**
 * One card of the TV screens: a settings tile, a media entry, or a file or folder of the storage.
 * The type picks the presenter (CardPresenterSelector). isDir is the text "true" or "false".
 */
public class Card {
    private int id;
    private String title = "";
    private String description = "";
    private String extraText = "";
    /**
     * Null by default, unlike the other texts, so any reader must handle a card that has no image.
     */
    private String localImageResource = null;
    private String localPath = "";
    private String isDir = "false";
    private boolean cardExample;
    private int footerColor = Color.TRANSPARENT;
    /**
     * DEFAULT applies to every card whose type is never set.
     */
    private Type type = Type.DEFAULT;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraText() {
        return extraText;
    }

    /**
     * A drawable name, or for a file card the file's path.
     */
    public String getLocalImageResource() {
        return localImageResource;
    }

    /**
     * Returns the same field as getLocalImageResource.
     */
    public String getLocalImageResourceName() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    public int getLocalImageResourceId(Context context) {
        // Resolves the name among this app's drawables. getIdentifier returns 0 when no drawable
        // has that name, as with a file path.
        return context.getResources().getIdentifier(getLocalImageResourceName(), "drawable", context.getPackageName());
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getIsDir() {
        return isDir;
    }

    public void setIsDir(String isDir) {
        this.isDir = isDir;
    }

    public void setCardExample(boolean cardExample) {
        this.cardExample = cardExample;
    }

    public int getFooterColor() {
        return footerColor;
    }

    /**
     * A colour such as "#607D8B".
     */
    public void setFooterColor(String footerColor) {
        // parseColor throws IllegalArgumentException for text it cannot read, which leaves the old
        // colour in place. "#607D8B" becomes the opaque ARGB int 0xFF607D8B.
        this.footerColor = Color.parseColor(footerColor);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        MOVIE_COMPLETE, MOVIE, MOVIE_BASE, ICON, SQUARE_BIG, SINGLE_LINE, GAME, SIDE_INFO, TEXT,
        CHARACTER, GRID_SQUARE, VIDEO_GRID, DEFAULT
    }
}
