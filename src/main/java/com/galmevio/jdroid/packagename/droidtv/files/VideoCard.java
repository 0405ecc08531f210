/*
 * A Card fixed to the video grid type with three extra strings. Gson fills them from the JSON keys
 * "sources", "background" and "studio", and each keeps its empty-string default when its key is
 * absent.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import com.google.gson.annotations.SerializedName;

public class VideoCard extends Card {

        @SerializedName("sources")
        private String videoSource = "";

        @SerializedName("background")
        private String background = "";

        @SerializedName("studio")
        private String studio  = "";


        public VideoCard() {
                // New instances start as VIDEO_GRID, including those Gson creates through this
                // no-argument constructor.
                setType(Type.VIDEO_GRID);
        }

        public String getVideoSource() {
                return videoSource;
        }

        public void setVideoSource(String videoSource) {
                this.videoSource = videoSource;
        }

        public String getBackground() {
                return background;
        }

        public void setBackground(String background) {
                this.background = background;
        }

        public String getStudio() {
                return studio;
        }

        public void setStudio(String studio) {
                this.studio = studio;
        }

}
