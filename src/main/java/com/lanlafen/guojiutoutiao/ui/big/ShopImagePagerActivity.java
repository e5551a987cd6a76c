/*
 * Shows a swipeable full-screen pager of image URLs passed in the launching Intent, with one
 * ImageDetailFragment per URL, and saves the current image on demand. onCreate reads the start
 * index and URL list from the extras, builds the adapter, and restores the page from saved state;
 * onSaveInstanceState stores the page being viewed. A click on the save view asks ImageLoader for
 * the current URL's bitmap. A SavePicThread then writes it as a timestamped JPEG under the record
 * folder and, on success, posts the file path to the main-thread handler, which requests a media
 * scan and shows a toast.
 */
package com.lanlafen.guojiutoutiao.ui.big;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.utils.BitmapUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Simple image gallery. Clicking the save view stores the current image.
 */
public class ShopImagePagerActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Bundle key holding the visible page index so it survives activity recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Intent extra holding the int index of the first page to show.
     */
    public static final String EXTRA_IMAGE_INDEX_STR = "image_index_str";
    /**
     * Intent extra holding a serializable ArrayList<String> of image URLs, one per page.
     */
    public static final String EXTRA_IMAGE_DATA_STR = "image_data_str";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView tv_context;
    private ArrayList<String> beanArrayList;
    private ImagePagerAdapter pagerAdapter;
    private View viewSave;

    /**
     * Target directory for saved images, computed once when the activity instance is constructed.
     */
    private String videoImgPathRoot = UserCenter.getRecordFileFolder() + "/vedio_pic";
    /**
     * Receives what == 0 from SavePicThread with the saved file's absolute path in obj. It runs on
     * the thread that constructed the activity, so the broadcast and toast happen on the main
     * thread rather than the worker.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                // The scan broadcast lets gallery and media apps index the new file without
                // waiting for a full rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File((String) msg.obj)));
                sendBroadcast(intent);
                ToastUtils.showToast(ShopImagePagerActivity.this, "保存路径：" + msg.obj);
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_image_pager);
        // Falls back to page 0 when the caller gave no index.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX_STR, 0);
        // Unchecked cast, suppressed above; a missing extra leaves the list null, which getCount
        // turns into zero pages.
        beanArrayList = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_DATA_STR);

        mPager = (HackyViewPager) findViewById(R.id.pager);
        mPager.setBackgroundColor(getResources().getColor(R.color.black));
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), beanArrayList);

        mPager.setAdapter(pagerAdapter);
        viewSave = findViewById(R.id.view_save);
        viewSave.setOnClickListener(this);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A saved position overrides the intent index, so after a rotation the user stays on the
        // page they had swiped to.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // Set only after the adapter is attached, so the index is checked against the real page
        // count.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the pager's live item, because pagerPosition is never updated on swipes (the page
        // listener is empty).
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_save) {
            // Fetches the bitmap for the page currently shown through ImageLoader. Only
            // onLoadingComplete acts; the other callbacks take no action.
            ImageLoader.getInstance().loadImage(beanArrayList.get(mPager.getCurrentItem()), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Hands the decoded bitmap to a worker thread so file writing does not block
                    // the UI thread.
                    new SavePicThread(loadedImage).start();

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * One-shot worker that writes a single bitmap to disk and reports the path back through the
     * handler.
     */
    class SavePicThread extends Thread {

        private Bitmap mBitmap;

        public SavePicThread(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        @Override
        public void run() {
            File file1 = new File(videoImgPathRoot);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            // Millisecond timestamp as the file name part, e.g. 123456789 gives
            // video_img-123456789.jpg.
            String name = System.currentTimeMillis() + "";
            File file = new File(file1, String.format("video_img-%s.jpg", name));
            // A message is posted only when saveMyBitmap returns true; otherwise the thread ends
            // silently.
            if (BitmapUtils.saveMyBitmap(mBitmap, file)) {
                android.os.Message msg = new android.os.Message();
                msg.what = 0;
                msg.obj = file.getAbsolutePath();
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * The state adapter destroys fragments that move off screen and keeps only their saved state,
     * which keeps memory flat for long image lists.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> mList;

        public ImagePagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<String> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions in 0..getCount()-1, so get(position) stays in
            // range.
            String url = mList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }
}
