/*
 * Value object made through the nested Builder and read by FfmpegManager through its
 * package-private fields; build() takes whatever the builder holds, so paths never set stay null.
 */
package com.lanlafen.guojiutoutiao.cammer.merger;

import java.util.ArrayList;

/**
 * The clips to join, in order, and the file to write.
 */
public class VideoStitchingRequest {
    final ArrayList<String> inputVideoFilePath;
    final String outputPath;

    private VideoStitchingRequest(Builder builder) {
        inputVideoFilePath = builder.inputVideoFilePath;
        outputPath = builder.outputPath;
    }

    public static class Builder {
        private ArrayList<String> inputVideoFilePath;
        private String outputPath;

        public Builder inputVideoFilePath(ArrayList<String> paths) {
            // The list is kept by reference, so the caller's later changes to it show up in the
            // request.
            inputVideoFilePath = paths;
            return this;
        }

        public Builder outputPath(String path) {
            outputPath = path;
            return this;
        }

        public VideoStitchingRequest build() {
            return new VideoStitchingRequest(this);
        }
    }
}
