/*
 * Full-screen gallery over a Serializable list of picture items, showing each item's description
 * under the current page and saving the current image on demand. A tap on the save view loads the
 * current picture through Universal Image Loader. When loading completes, a SavePicThread writes
 * the bitmap into a folder below the user record directory. On success the thread posts the file
 * path to the handler, which asks the media scanner to index the file and shows the path in a
 * toast.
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureBean;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片查看activity
 *
 */
public class MImagePagerActivity extends FragmentActivity implements View.OnClickListener {


    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Intent key for the Serializable ArrayList of picture items that feeds both the pager and the
     * captions.
     */
    public static final String EXTRA_IMAGE_DATA = "image_data";

    private HackyViewPager mPager;
    private ArrayList<MediaPictureBean.MediaPictureItemBean> beanArrayList;
    private int pagerPosition;
    private TextView tv_context;

    private View viewSave, viewShare;


    private ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_image_pager);

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // Unchecked cast. The extra must hold an ArrayList of MediaPictureItemBean, because the
        // caption line below indexes it right away.
        beanArrayList = (ArrayList<MediaPictureBean.MediaPictureItemBean>) getIntent().getSerializableExtra(EXTRA_IMAGE_DATA);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mPager.setBackgroundColor(getResources().getColor(R.color.black));
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), beanArrayList);
        mPager.setAdapter(pagerAdapter);

        tv_context = (TextView) findViewById(R.id.tv_context);
        // Needs a non-null list with an entry at pagerPosition. Later pages get their captions
        // through onPageSelected.
        tv_context.setText(beanArrayList.get(pagerPosition).is_img_desc);
        viewSave = findViewById(R.id.view_save);
        viewShare = findViewById(R.id.view_share);

        // Only the save view gets a click listener, so onClick handles just that id.
        viewSave.setOnClickListener(this);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                tv_context.setText(beanArrayList.get(arg0).is_img_desc);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_save) {
            // Loads the image asynchronously from the current page's path. Only a completed load
            // leads to a file; failure and cancellation do nothing, so the user gets no feedback
            // in those cases.
            ImageLoader.getInstance().loadImage(beanArrayList.get(mPager.getCurrentItem()).is_img_path, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Writes the file on a separate thread so the disk work stays off the thread
                    // that receives the load callback.
                    new SavePicThread(loadedImage).start();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * The field initializer runs when the activity object is built, so the folder path is computed
     * once per instance, before onCreate.
     */
    private String videoImgPathRoot = UserCenter.getRecordFileFolder() + "/vedio_pic";

    /**
     * Inner thread that holds one loaded bitmap, writes it to disk, and reports the resulting path
     * back through the activity's handler.
     */
    class SavePicThread extends Thread {
        private Bitmap mBitmap;

        public SavePicThread(Bitmap mBitmap) {
            this.mBitmap = mBitmap;
        }

        @Override
        public void run() {
            //保存到sd卡
            File dir = new File(videoImgPathRoot);
            // Creates the folder and any missing parent folders on the first save.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file name comes from the current time in milliseconds, so a time of 12345 gives
            // "video_img-12345.jpg". Two saves in the same millisecond would target the same file.
            long timestamp = System.currentTimeMillis();
            String ts = timestamp + "";
            File fileName = new File(dir, String.format("video_img-%s.jpg", ts));
            boolean b = BitmapUtils.saveMyBitmap(mBitmap, fileName);
            // Only a successful write posts a message; a failed write ends the thread silently.
            if (b) {
                Message msg = new Message();
                // Code 0 is the only value the handler acts on, and obj carries the absolute path
                // it needs.
                msg.what = 0;
                msg.obj = fileName.getAbsolutePath();
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Each page's fragment is built from the item's image path, so the fragment and the caption
     * come from the same list index.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<MediaPictureBean.MediaPictureItemBean> mList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<MediaPictureBean.MediaPictureItemBean> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = mList.get(position).is_img_path;
            return ImageDetailFragment.newInstance(url);
        }

    }

    /**
     * Created with the activity on the main thread, so toasts and broadcasts happen there, not on
     * SavePicThread. The scan-file broadcast with the file URI lets gallery apps see the new
     * image.
     */
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File((String) msg.obj);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                ToastUtils.showToast(MImagePagerActivity.this, "保存路径：" + msg.obj);
            }
        }
    };
}
