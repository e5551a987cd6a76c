/*
 * A handler on the main looper runs tick every TICK_MS between start() and stop(). While a clip is
 * recording, each tick adds the real time that has passed to that clip, fires each threshold once
 * and redraws the bar. startRecording() opens a new clip and stopRecording() pauses the count.
 * release() stops the ticks and removes the bar view from the layout.
 */
package com.lanlafen.guojiutoutiao.cammer.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording progress drawn into a bar layout: one segment per recorded clip, on a scale of the
 * maximum length, with a mark at the minimum length. The listener hears when the minimum and the
 * maximum are passed. The last clip can be marked for deletion (pending) and rolled back.
 */
public class RecordProgressController {
    /**
     * All in milliseconds: the minimum mark, the full bar length and the tick interval.
     */
    private static final long MIN_MS = 3000, MAX_MS = 15000, TICK_MS = 50;

    /**
     * Each clip is a one-element array so the tick can grow the last clip in place.
     */
    private final List<long[]> clips = new ArrayList<>();   // {length ms}
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RelativeLayout barLayout;
    private final View barView;
    private RecordingLengthChangedListener listener;
    private boolean running, recording, lastPending, minPassed, maxPassed;
    private long lastTick;

    public interface RecordingLengthChangedListener {
        void passMinPoint(boolean canBackoffCut);

        void passMaxPoint();
    }

    public RecordProgressController(RelativeLayout barLayout) {
        this.barLayout = barLayout;
        barView = new View(barLayout.getContext()) {
            private final Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                // Pixels per millisecond: a 1500 px bar gives 0.1, so a 3000 ms clip is 300 px
                // wide and the minimum mark sits at x = 300.
                float x = 0, scale = getWidth() / (float) MAX_MS;
                for (int i = 0; i < clips.size(); i++) {
                    float w = clips.get(i)[0] * scale;
                    paint.setColor(lastPending && i == clips.size() - 1 ? Color.parseColor("#FF5252") : Color.parseColor("#FFC107"));
                    // Ending the rectangle 2 px early leaves a gap between segments.
                    canvas.drawRect(x, 0, x + w - 2, getHeight(), paint);
                    x += w;
                }
                paint.setColor(Color.WHITE);
                canvas.drawRect(MIN_MS * scale, 0, MIN_MS * scale + 2, getHeight(), paint);
            }
        };
        barLayout.addView(barView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            if (recording && !clips.isEmpty()) {
                // Adds the time since the previous tick, e.g. 52 ms; lastTick moves on every tick
                // even when not recording, so paused time is never counted.
                clips.get(clips.size() - 1)[0] += now - lastTick;
                long total = totalMs();
                if (total >= MIN_MS && !minPassed) {
                    minPassed = true;
                    if (listener != null) listener.passMinPoint(true);
                }
                if (total >= MAX_MS && !maxPassed) {
                    maxPassed = true;
                    // Reaching the maximum only stops counting here; the listener is the one to
                    // stop the real recording.
                    recording = false;
                    if (listener != null) listener.passMaxPoint();
                }
                barView.invalidate();
            }
            lastTick = now;
            if (running) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private long totalMs() {
        long total = 0;
        for (long[] clip : clips) {
            total += clip[0];
        }
        return total;
    }

    public void setRecordingLengthChangedListener(RecordingLengthChangedListener listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
        // Resetting lastTick keeps time from before start() out of the first tick.
        lastTick = SystemClock.elapsedRealtime();
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void startRecording() {
        // The new clip starts at zero length and the tick grows it.
        clips.add(new long[1]);
        lastPending = false;
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public void setLastClipPending() {
        // With no clips, nothing can be marked pending.
        lastPending = !clips.isEmpty();
        barView.invalidate();
    }

    public void setLastClipNormal() {
        lastPending = false;
        barView.invalidate();
    }

    /** Removes the last clip; the min and max points can be passed again. */
    public void rollback() {
        if (!clips.isEmpty()) {
            clips.remove(clips.size() - 1);
        }
        lastPending = false;
        // Recomputed from what is left, so crossing again fires again: clips of 2000 and 1500 ms
        // total 3500; after rollback 2000 remain, minPassed is false, and reaching 3000 calls
        // passMinPoint anew.
        minPassed = totalMs() >= MIN_MS;
        maxPassed = totalMs() >= MAX_MS;
        barView.invalidate();
    }

    public int getClipListSize() {
        return clips.size();
    }

    public void release() {
        stop();
        barLayout.removeView(barView);
    }
}
