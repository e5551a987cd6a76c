// Replacement for PictureSelector: only the members this app calls.
package com.luck.picture.lib.entity;

/** A picked or found media file: its path and, for videos, its duration in ms. */
public class LocalMedia {
    private final String path;
    private final long duration;

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() { return path; }

    public long getDuration() { return duration; }

    /** Cropping is never offered, so there is no cropped copy. */
    public String getCutPath() { return null; }
}
