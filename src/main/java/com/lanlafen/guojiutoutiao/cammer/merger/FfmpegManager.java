/*
 * Both public methods hand their work to the static copy routine. stitchVideos runs it once on the
 * caller's thread with every clip and an open range. trimVideo starts one thread and runs it once
 * per range, turning milliseconds into microseconds. copy builds the muxer tracks from the first
 * input only, keyed by the part of the mime type before the slash, and maps later inputs onto
 * those tracks. Results and errors both go back through the listener.
 */
package com.lanlafen.guojiutoutiao.cammer.merger;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.lanlafen.guojiutoutiao.cammer.inner.CompletionListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins and cuts MP4 clips without re-encoding: the samples are copied with MediaExtractor into
 * a MediaMuxer, their times shifted. The listener gets a null message on success, else the error.
 */
public class FfmpegManager {
    /**
     * copy is static and the class has no other fields, so this shared instance carries no state
     * between calls.
     */
    private static final FfmpegManager INSTANCE = new FfmpegManager();

    public static FfmpegManager getInstance() {
        return INSTANCE;
    }

    /** Joins the request's clips into its output file, on the calling thread. */
    public void stitchVideos(Context context, VideoStitchingRequest request, CompletionListener listener) {
        try {
            // A start of 0 and an end of Long.MAX_VALUE copy every sample of each clip, appended
            // in list order.
            copy(request.inputVideoFilePath, 0, Long.MAX_VALUE, request.outputPath);
            listener.onProcessCompleted(null, Collections.singletonList(request.outputPath));
        } catch (IOException | RuntimeException e) {
            // String.valueOf turns a null exception message into the text "null", so a failure
            // never reaches the listener as a null message, which would read as success.
            listener.onProcessCompleted(String.valueOf(e.getMessage()), new ArrayList<String>());
        }
    }

    /** Cuts one file per {startMs, endMs} range of src into outDir, on a worker thread. */
    public void trimVideo(Context context, final File src, final File outDir, final List<long[]> ranges,
                          final CompletionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> outputs = new ArrayList<>();
                try {
                    for (long[] range : ranges) {
                        // The name joins the clock with the index of the output, e.g.
                        // trim-<ms>-0.mp4 and then trim-<ms>-1.mp4, so outputs of one call differ
                        // even within the same millisecond.
                        String out = new File(outDir, "trim-" + System.currentTimeMillis() + "-" + outputs.size() + ".mp4").getPath();
                        // Ranges arrive in milliseconds; {2000, 5000} becomes 2,000,000 to
                        // 5,000,000 µs for the extractor.
                        copy(Collections.singletonList(src.getPath()), range[0] * 1000, range[1] * 1000, out);
                        outputs.add(out);
                    }
                    listener.onProcessCompleted(null, outputs);
                } catch (IOException | RuntimeException e) {
                    // Outputs already written before the failure stay on disk, but the listener
                    // receives an empty list.
                    listener.onProcessCompleted(String.valueOf(e.getMessage()), new ArrayList<String>());
                }
            }
        }).start();
    }

    /** Copies the samples between startUs and endUs of each input, one after the other, into out. */
    private static void copy(List<String> inputs, long startUs, long endUs, String out) throws IOException {
        // Creating the muxer opens out for writing before any input is read.
        MediaMuxer muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Maps a kind such as "video" from "video/avc" to its muxer track index; it is filled only
        // while the first input is processed.
        Map<String, Integer> muxerTracks = new HashMap<>();
        // Each sample is read whole into this 2 MiB buffer in turn.
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Start of the current input on the output timeline; 0 also marks the first input, which
        // alone adds tracks and starts the muxer.
        long offsetUs = 0;
        // Held outside the loop so the finally block can release an extractor left open by an
        // exception.
        MediaExtractor extractor = null;
        try {
            for (String input : inputs) {
                extractor = new MediaExtractor();
                extractor.setDataSource(input);
                // Maps each extractor track index to a muxer track, or to -1 when the muxer has no
                // track of that kind.
                int[] trackMap = new int[extractor.getTrackCount()];
                for (int i = 0; i < trackMap.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String kind = format.getString(MediaFormat.KEY_MIME).split("/")[0];
                    // Tracks can only be added before start(), hence first input only; a second
                    // track of a kind already present is skipped. A first file with video/avc and
                    // audio/mp4a-latm gives {video: 0, audio: 1}.
                    if (offsetUs == 0 && !muxerTracks.containsKey(kind)) {
                        muxerTracks.put(kind, muxer.addTrack(format));
                    }
                    Integer track = muxerTracks.get(kind);
                    trackMap[i] = track == null ? -1 : track;
                    if (track != null) {
                        // Only tracks that have a muxer track are selected, so samples of the
                        // other kinds are never read.
                        extractor.selectTrack(i);
                    }
                }
                if (offsetUs == 0) {
                    muxer.start();
                }
                // Seeking to the previous sync sample makes the first copied sample a key frame,
                // even if it lies before startUs.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Starts at the offset so an input that yields no samples still moves the next one
                // forward.
                long lastUs = offsetUs;
                // Ends at end of stream (negative size) or at the first sample later than endUs;
                // the sample is read before its time is checked.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                    info.offset = 0;
                    // With startUs 2,000,000 and offset 0, a sync sample at 1,900,000 is clamped
                    // to 0 and one at 2,500,000 lands at 500,000.
                    info.presentationTimeUs = offsetUs + Math.max(0, extractor.getSampleTime() - startUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                    lastUs = Math.max(lastUs, info.presentationTimeUs);
                    extractor.advance();
                }
                extractor.release();
                extractor = null;
                // The next input starts 33000 µs after the latest timestamp written; a last sample
                // at 4,966,000 gives an offset of 4,999,000.
                offsetUs = lastUs + 33000;
            }
            // stop() finishes the file; when an exception skips it, the finally block still
            // releases the muxer and any open extractor.
            muxer.stop();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            muxer.release();
        }
    }
}
