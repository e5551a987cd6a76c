// Replacement for zzhoujay RichText: only the members this app calls.
package com.zzhoujay.richtext;

/** Size of one image of the rich text, for ImageFixCallback implementations. */
public class ImageHolder {
    private int width, height;

    public enum ScaleType {
        center_crop
    }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public static class SizeHolder {
        private int width, height;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
