/*
 * Serializable value object for a video entry, holding an id, text fields and URL strings, plus a
 * static counter shared by every instance. The image URL getters parse the stored strings into URI
 * objects and return null when parsing fails. toString builds its text from these values.
 */
package com.galmevio.jdroid.packagename.droidtv;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Movie class represents video entity with title, description, image thumbs and video url.
 */
public class Movie implements Serializable {

    /**
     * A fixed serialization id, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    static final long serialVersionUID = 727566175075960653L;
    private long movieId;
    private String title;
    private String description;
    private String studio;
    private String videoUrl;
    private String backgroundImageUrl;
    private String cardImageUrl;
    private String category;


    /**
     * Because it is static, one count is shared across all Movie objects. It changes only through
     * incCount and is not touched when an instance is created.
     */
    private static long count = 0;

    public static long getCount() {
        return count;
    }

    public static void incCount() {
        Movie.count++;
    }

    public long getId() {
        return movieId;
    }

    public void setId(long id) {
        movieId = id;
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

    public String getStudio() {
        return studio;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Stored as a raw string and parsed only when getBackgroundImageURI is called.
     */
    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns null instead of throwing when the stored string is not valid URI syntax, so callers
     * must handle a null result.
     */
    public URI getBackgroundImageURI() {
        URI uri = null;
        try {
            uri = new URI(backgroundImageUrl);
        } catch (URISyntaxException e) {
            // Do nothing
        }
        return uri;
    }

    public URI getCardImageURI() {
        URI uri = null;
        try {
            uri = new URI(cardImageUrl);
        } catch (URISyntaxException e) {
            // Do nothing
        }
        return uri;
    }

    @Override
    public String toString() {
        return "Movie{" +
                "id=" + movieId +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                ", backgroundImageURI='" + getBackgroundImageURI().toString() + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                '}';
    }
}
