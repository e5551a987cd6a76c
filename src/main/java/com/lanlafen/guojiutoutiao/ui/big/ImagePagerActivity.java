/*
 * Full-screen swipeable image gallery built from a URL list extra, with one of three caption modes
 * picked once in onCreate. If a discovery post is passed as the CONTEXT extra, the post text and
 * its like, dislike and comment counts are shown and the page indicator is hidden. If a "data"
 * caption list is passed instead, the caption follows the page. Otherwise only the indicator is
 * shown. The adapter builds one ImageDetailFragment per URL, the page listener keeps the indicator
 * and caption in step, and the current page is saved in onSaveInstanceState and restored in
 * onCreate.
 */
package com.lanlafen.guojiutoutiao.ui.big;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.view.LoadingDialog;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * 图片查看activity
 *
 */
public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener,CallBackReport {
    private final int LIKE=100;
    private final int TIOPFF=200;
    private final int FAILURE=300;
    /**
     * Runs on the main thread and turns message codes into feedback: TIOPFF shows a
     * thank-you-for-reporting toast and FAILURE an operation-failed toast.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LIKE:
                    String point= (String) msg.obj;
                    break;
                case TIOPFF:
                    ToastUtils.showToast(ImagePagerActivity.this,"谢谢您的举报我们会尽快处理");
                    break;
                case FAILURE:
                    ToastUtils.showToast(ImagePagerActivity.this,"操作失败");
                    break;
            }
        }
    };

    private final String POINT="point";
    private final String STEPON="stepon";

    /**
     * Bundle key for the current page, written in onSaveInstanceState and read back in onCreate
     * after recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Per-page captions: entry i belongs to page i, or a single entry is shared by every page.
     */
    private ArrayList<String> data;
    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;
    private TextView tv_likenew;
    private TextView tv_stepon;
    private LoadingDialog loadingDialog;
    private LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem;
    private String setJudgmentPoint;
    private TextView tv_context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // Starting page defaults to 0 when the extra is absent; a saved state further down
        // overrides it.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        latestDiscoveryItem= (LatestDiscoveryBean.LatestDiscoveryItem) getIntent().getSerializableExtra("CONTEXT");
        data=getIntent().getStringArrayListExtra("data");
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mPager.setBackgroundColor(getResources().getColor(R.color.black));
        // With a null URL list the adapter reports 0 pages, so the pager stays empty instead of
        // throwing.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        RelativeLayout relativeLayout= (RelativeLayout) findViewById(R.id.rl_phout);
        indicator = (TextView) findViewById(R.id.indicator);

        // Always starts at page 1. If the starting page is 0, setCurrentItem below fires no
        // selection event, so this is the text the user sees; any other starting page is corrected
        // by onPageSelected.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);

        tv_context= (TextView) findViewById(R.id.tv_context);
        // The three branches are exclusive, and the post branch wins even when "data" is also
        // supplied.
        if (latestDiscoveryItem!=null){
                LinearLayout linearLayout= (LinearLayout) findViewById(R.id.lla_lookpicture);
                linearLayout.setVisibility(View.VISIBLE);
            tv_context.setText(latestDiscoveryItem.getCcp_content());
               // Replaces the raw text set just above with the cleaned version when the post
               // mentions a user.
               setDataContext(tv_context,latestDiscoveryItem);
            tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
            indicator.setVisibility(View.GONE);
            initviewnew();
        }else if (data!=null&&data.size()>0){
            tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_context.setText(data.get(0));
            // Hides the post toolbar, because only the post branch fills it.
            relativeLayout.setVisibility(View.GONE);
       }else {
            tv_context.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                // Runs only in caption mode. With one caption every page shows it; otherwise the
                // caption list must have an entry for every page index. For example, with 3 pages
                // and ["a","b","c"], selecting page 2 shows "c".
                if (data!=null&&data.size()>0){
                    // Resets the scroll offset so a long caption scrolled down on the previous
                    // page doesn't leave the new one off-screen.
                    tv_context.scrollTo(0,0);
                    if (data.size()!=1){
                        tv_context.setText(data.get(arg0));
                    }else{
                        tv_context.setText(data.get(0));
                    }

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        // After recreation, the saved page replaces the page index from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Writes the post text into the view, stripping link markers only when both mention fields are
     * non-empty. String.replace is literal, not a regex, so only the exact sequences "<[aA]" and
     * "[aA]>" are removed. For example, "hi <[aA]Tom[aA]> there" becomes "hi Tom there".
     */
    private void setDataContext(TextView context, LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem) {
        String at_user_id=latestDiscoveryItem.getAt_user_id();
        String at_user_name=latestDiscoveryItem.getAt_user_name();
        String ccp_content= latestDiscoveryItem.getCcp_content();
        if (at_user_id!=null&&at_user_name!=null&&!at_user_id.equals("")&&!at_user_name.equals("")){

            String str2=ccp_content.replace("<[aA]","");

            String str3=str2.replace("[aA]>","");


            context.setText(str3);

        }else{
            context.setText(ccp_content);
        }
    }


    /**
     * Fills the post toolbar and routes all four controls to this activity's onClick. It needs
     * latestDiscoveryItem to be set, so it is only called from the post branch of onCreate.
     */
    private void initviewnew() {
        tv_likenew= (TextView) findViewById(R.id.tv_likenew);
        tv_stepon= (TextView) findViewById(R.id.tv_steponnew);
        TextView tv_comment= (TextView) findViewById(R.id.tv_commentnew);
        ImageView iv_report= (ImageView) findViewById(R.id.iv_reportnew);
            // The counts are Strings, so the CharSequence overload of setText is used rather than
            // the resource-id one.
            tv_likenew.setText(latestDiscoveryItem.getCcp_good_count());
            tv_stepon.setText(latestDiscoveryItem.getCcp_bad_count());
            tv_comment.setText(latestDiscoveryItem.getCcp_comment_count());

        tv_likenew.setOnClickListener(this);
        tv_stepon.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        iv_report.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    public void MaliciousAttack(int pos, String point) {
        if (!UserCenter.isLogIn()){
            ToastUtils.showToast(this,"请先登录。。");
            return;
        }
        String ccp_id=latestDiscoveryItem.getCcp_id();
            }

    @Override
    public void MarketingAdvertising(int pos, String point) {
        if (!UserCenter.isLogIn()){
            ToastUtils.showToast(this,"请先登录。。");
            return;
        }
        String ccp_id=latestDiscoveryItem.getCcp_id();
    }

    @Override
    public void Pornography(int pos, String point) {
        if (!UserCenter.isLogIn()){
            ToastUtils.showToast(this,"请先登录。。");
            return;
        }
        String ccp_id=latestDiscoveryItem.getCcp_id();
    }

    @Override
    public void PoliticalReactionary(int pos, String point) {
        if (!UserCenter.isLogIn()){
            ToastUtils.showToast(this,"请先登录。。");
            return;
        }
        String ccp_id=latestDiscoveryItem.getCcp_id();

    }

    @Override
    public void Other(int pos) {
    }

    @Override
    public void Delete(int pos) {
    }


    @Override
    public void shareIt(int pos) {
    }

    /**
     * Puts the drawable with the given resource id on the left of the TextView and clears the
     * other three sides. setCompoundDrawables draws nothing without bounds, so the bounds are set
     * first to the drawable's minimum size.
     */
    public void setPraiSestepMap(TextView tv,int id){
        Drawable drawableLike =getResources().getDrawable(id);
        drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
        tv.setCompoundDrawables(drawableLike, null, null, null);
    }

    /**
     * State-saving adapter: fragments for pages far from the current one may be destroyed and
     * rebuilt through getItem, so each fragment is created only from its URL.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }
}
