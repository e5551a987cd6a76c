/*
 * Drives the circle's video flow in Robolectric. One test records a clip from the circle tab and
 * follows it to the publish screen; the other two open a local video on the trim screen. Media is
 * faked through shadows, each keyed by file path: video writes a small file and registers its
 * duration and one frame per second with the metadata retriever, tests register extractor tracks
 * per path, and ready hands the VideoView a player prepared over registered media info. The Videos
 * provider answers media store queries from its static rows.
 */
package com.lanlafen.guojiutoutiao.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleRecordActivity;
import com.lanlafen.guojiutoutiao.ui.activity.EditRecordActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoSelectActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeCircleFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a short video and pick and trim a local video. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * JUnit runs this after every test, including failed ones, so Circle.closeAll runs between
     * tests.
     */
    @After
    public void close() {
        Circle.closeAll();
    }

    /** The device's media store, holding the videos a test puts there (path, duration in ms). */
    public static class Videos extends ContentProvider {
        /**
         * Static and never cleared here, so rows added by one test stay visible to later queries
         * in the same JVM. Each row must hold a path string then a duration Long, matching the
         * cursor's column order.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores its URI, projection, selection and sort order and returns all
            // rows under the path and duration columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void recordAClipFromTheCircleTabAndGoOnToPublish() throws Exception {
        Host.login("13965000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = FeedTest.circleTab();
        View circle = null;
        // Keeps the view of the last HomeCircleFragment among the attached fragments. If none is
        // attached, circle stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeCircleFragment) circle = f.getView();
        Circle.click(circle.findViewById(R.id.view_ciecle_publish));
        // The publish button opens a popup, and its camera entry is what starts the record screen
        // checked below.
        Circle.click(Circle.popup().findViewById(R.id.view_cammer));
        Intent record = Circle.next(home);
        assertEquals(CircleRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("circle", record.getStringExtra("extra_from"));

        CircleRecordActivity r = Circle.open(CircleRecordActivity.class, record);
        Circle.click(r.findViewById(R.id.iv_record));
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_stop).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.ll_top).getVisibility());
        // The filter takes only digit-named .mp4 files, so a file such as output-123.mp4 is
        // excluded. Exactly one such clip must exist once recording has started.
        File[] clips = new File(UserCenter.getRecordFileFolder()).listFiles((d, n) -> n.matches("\\d+\\.mp4"));
        assertEquals(1, clips.length);
        // Robolectric's MediaExtractor reads only the tracks registered for a file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clips[0].getPath()),
                MediaFormat.createVideoFormat("video/avc", 480, 640), new byte[64]);
        // Advances the main looper's clock by two seconds so recording runs for that long before
        // stop is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Circle.click(r.findViewById(R.id.iv_stop));
        assertTrue(clips[0].length() > 0);
        // The next started intent is read only after the record screen is finishing, so it is the
        // publish intent rather than an earlier one.
        Host.waitFor(() -> r.isFinishing());
        Intent publish = Circle.next(r);
        assertEquals(CirclePublishActivity.class.getName(), publish.getComponent().getClassName());
        File merged = new File(publish.getStringExtra("vedio_path"));
        assertTrue(merged.getName().matches("output-\\d+\\.mp4"));
        assertTrue(merged.length() > 0);
    }

    @Test
    public void pickALongVideoTrimItToTenSecondsAndGoOnToPublish() throws Exception {
        Host.login("13965000002");
        // Registers a 20-second file: its duration metadata reads 20000 ms and it has frames at 0
        // through 19 s.
        String path = video("c7.mp4", 20);
        // Uses the same 20000 ms as the metadata, so the store row and the retriever agree.
        Videos.rows.add(new Object[]{path, 20000L});
        // Registers the provider under the authority media, the one MediaStore content URIs use,
        // so the select screen's queries reach Videos.
        Robolectric.buildContentProvider(Videos.class).create("media");
        // Unlike the next test, a track is registered, so the trim can read this file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 64, 36), new byte[2048]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        VideoSelectActivity select = Circle.open(VideoSelectActivity.class, new Intent().putExtra("extra_from", "circle"));
        Circle.click(select.findViewById(R.id.tv_right));
        Intent trim = Circle.next(select);
        assertEquals(EditRecordActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(path, trim.getStringExtra("vedio_path"));

        EditRecordActivity e = Circle.open(EditRecordActivity.class, trim);
        View bar = ready(e, path, 20000);
        // The tip reports the 20-second selection against the 15-second maximum and 3-second
        // minimum.
        assertEquals("已选择20秒，最大选择15秒，最小选择3秒", ((TextView) e.findViewById(R.id.tv_cut_tip)).getText().toString());
        Circle.click(e.findViewById(R.id.view_right));
        // Confirming the untrimmed 20 seconds is refused with a toast, because it exceeds the
        // maximum.
        assertEquals("视频时间不得大于15秒", Circle.toast());

        // Moves the right handle from the bar's last pixel to its middle. This halves the span, so
        // 20 seconds becomes about 10, inside the 3 to 15 second range.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2f);
        Circle.click(e.findViewById(R.id.view_right));
        Host.waitFor(() -> e.isFinishing());
        Intent publish = Circle.next(e);
        assertEquals(CirclePublishActivity.class.getName(), publish.getComponent().getClassName());
        File trimmed = new File(publish.getStringExtra("vedio_path"));
        assertTrue(trimmed.getName().startsWith("trim-"));
        assertTrue(trimmed.exists());
    }

    @Test
    public void aVideoUnderTenSecondsShowsItsFramesAndAFailedTrimEndsTheWait() throws Exception {
        // Gives the file a 5000 ms duration and five frames, but registers no extractor track for
        // it.
        String path = video("c5.mp4", 5);
        // no track is registered for the file, so the trim cannot read it
        EditRecordActivity e = Circle.open(EditRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditRecordActivity.class).putExtra("vedio_path", path).putExtra("extra_from", "circle"));
        // The frame strip must still appear, even though this file has no extractor track.
        ready(e, path, 5000);
        Circle.click(e.findViewById(R.id.view_right));
        // The latest dialog is the wait shown while trimming. Its hiding marks the end of the
        // failed attempt.
        Dialog wait = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !wait.isShowing());
        assertEquals("视频裁剪失败", Circle.toast());
        // After a failed trim the screen stays open instead of moving on to publish.
        assertFalse(e.isFinishing());
    }

    /** A local video file of the given length, with one frame a second for the frame strip. */
    private static String video(String name, int seconds) throws Exception {
        // The file holds 4096 zero bytes. Its duration and frames come from the retriever
        // registrations below, which share this path as their key.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        DataSource source = DataSource.toDataSource(file.getPath());
        // Duration is a millisecond string, so 20 seconds gives 20000.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        for (int s = 0; s < seconds; s++) {
            // Frame times are in microseconds: second s sits at s × 1,000,000. Twenty seconds
            // therefore gives 20 frames, from 0 to 19,000,000.
            ShadowMediaMetadataRetriever.addFrame(source, s * 1000L * 1000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        return file.getPath();
    }

    /** Waits for the edit screen's frame strip, then has its player report the video prepared. */
    private static View ready(EditRecordActivity e, String path, int durationMs) throws Exception {
        View bar = e.findViewById(R.id.view_doubleslide);
        Host.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        // MediaInfo takes the duration and a preparation delay of 0. The player shadow needs this
        // info before prepare can succeed on the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The player prepared above is passed to the VideoView's own prepared listener, as if the
        // VideoView had finished preparing the video itself.
        shadowOf((VideoView) e.findViewById(R.id.vv_vedio_show)).getOnPreparedListener().onPrepared(player);
        Host.settle();
        return bar;
    }

    /**
     * Sends one gesture at the view's mid-height: down at fromX, then move and up at toX, 50 ms
     * apart.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
