/*
 * Shows one circle post with its like and comment counts, hot and new replies loaded page by page,
 * and a bottom bar for replying with text or emoji. Network work goes through the presenter from
 * getP(); public methods such as showData, PostPageReply, ReplyLike, setFollowRes and
 * setSendEnable apply its results to the header views and to the adapter. The post id is handed to
 * the presenter in initData before the first getCircleDetial call. Two flags, isVisbilityFace and
 * boardType, track the emoji panel and the soft keyboard; the cpr_ fields hold the target of the
 * next reply, and setInitialization resets them to a top-level comment on the post.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleDetialBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostReplyBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.WineCircleJsAnalysis;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.present.CircleDetialPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.CircleDetailsAdapter;
import com.lanlafen.guojiutoutiao.ui.big.CallBackReport;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.SelectFaceHelper;
import com.lanlafen.guojiutoutiao.ui.view.pop.Reportns;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.AnimationUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.MyRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the refresh and load-more listener for its own MyRefreshLayout and as the adapter's
 * click callback, so row taps on avatars, likes, follow and replies arrive here.
 */
public class CircleDetialActivity extends XActivity<CircleDetialPresent> implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, CircleDetailsAdapter.DetailsCallClick {
    /**
     * Intent extra key used both to read an incoming post id and to pass the post id on to
     * ReportOtherActivity.
     */
    public static final String POST_ID = "post_id";
    TextView tv_comment_count;

    TextView tv_like;

    ImageView img_like;

    Toolbar toolbar;

    EditText ed_send;

    ImageView iv_send;
    /**
     * Starts as the serialized extra, if one was passed, and is replaced by showData and
     * ReplyLike, so it follows the adapter's copy after each reload or like.
     */
    private PostInfo postInfo;
    private CircleDetailsAdapter circleDetailsAdapter;
    private ListView listView;
    MyRefreshLayout myRefreshLayout;
    private ShareModel shareModel;

    RelativeLayout rel_status_bar;

    /**
     * Emoji panel container; made visible by the handler message and hidden again by the reply
     * icon, the text box touch and setInitialization.
     */
    View addFaceToolView;

    ImageView iv_reply;
    // 是否显示表情选择框
    private boolean isVisbilityFace = false;
    // 整体布局
    View activityRootView;
    // 发送消息栏
    View viewSendMsg;
    private SelectFaceHelper mFaceHelper;
    private SharePopDialog sharePopDialog;
    /**
     * Message code posted to handler so the emoji panel is shown 50 ms after the keyboard is asked
     * to hide.
     */
    private final int JJD_WDW = 100;
    /**
     * True while the global layout listener sees the window shrunk by the soft keyboard.
     */
    private boolean boardType = false;
    /**
     * Reply target: level "1" comments on the post itself, level "2" answers a comment; all four
     * go to ReplyNew on send.
     */
    private String cpr_level = "1";
    private String cpr_touser_id = "";
    private String cpr_touser_name = "";
    private String cpr_reply_id = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0,null);
        // A list screen can pass the whole PostInfo as "data"; otherwise only the id arrives under
        // POST_ID, and an optional push_id is marked read.
        postInfo = (PostInfo) getIntent().getSerializableExtra("data");
        if (postInfo != null) {
            getP().setCurretData(postInfo.ccp_id);
        } else {
            getP().setCurretData(getIntent().getStringExtra(POST_ID));
            String push_id=getIntent().getStringExtra("push_id");
            if (push_id!=null){
                getP().setRead(push_id);
            }
        }
        AndroidWorkaround.assistActivity(this);
        myRefreshLayout.setColorSchemeResources(R.color.photo_mask);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        // The adapter may get a null post here on the id-only path; showData gives it the loaded
        // post through setPostinfo.
        circleDetailsAdapter = new CircleDetailsAdapter(this, postInfo);
        circleDetailsAdapter.setDetailClick(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        listView.setAdapter(circleDetailsAdapter);
        // First fetch; onRefresh repeats this same call.
        getP().getCircleDetial();
        // The reply icon toggles between emoji panel and keyboard, swapping its own image to show
        // which one a tap brings up next.
        iv_reply.setOnClickListener(new View.OnClickListener() {
            private  TranslateAnimation showToViewLocation;

            @Override
            public void onClick(View v) {
                // The face helper is built on the first tap only and reused after that.
                if (mFaceHelper == null) {
                    mFaceHelper = new SelectFaceHelper(CircleDetialActivity.this,addFaceToolView );
                    mFaceHelper.setFaceOpreateListener(new SelectFaceHelper.OnFaceOprateListener() {
                        @Override
                        public void onFaceDeleted() {

                        }

                        @Override
                        public void onFaceSelected(int emojiCode) {
                            ed_send.append(getP().getEmojiStringByUnicode(emojiCode));
                        }
                    });


                }

                if (isVisbilityFace) {// 隐藏表情选择框
                    isVisbilityFace = false;
                    iv_reply.setImageResource(R.drawable.facenew);
                    addFaceToolView.setVisibility(View.GONE);
                    showToViewLocation = AnimationUtil.showToViewLocation();
                    addFaceToolView.setAnimation(showToViewLocation);
                    ed_send.requestFocus();
                    CommonUtils.showSoftInput(ed_send.getContext(), ed_send);

                } else {// 显示表情框
                    // Hides the keyboard first and posts a delayed message so the panel appears
                    // after the hide request has been issued.
                    isVisbilityFace=true;
                    iv_reply.setImageResource(R.drawable.keyboardicon);
                    CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
                    handler.sendEmptyMessageDelayed(JJD_WDW,50);
                }
            }
        });
        // Touching the text box always closes the emoji panel; returning false lets the EditText
        // still take focus and place the cursor.
        ed_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isVisbilityFace) {// 隐藏表情选择框
                    isVisbilityFace = false;
                    addFaceToolView.setVisibility(View.GONE);
                    iv_reply.setImageResource(R.drawable.facenew);
                } else {
                    addFaceToolView.setVisibility(View.GONE);
                    iv_reply.setImageResource(R.drawable.facenew);
                }
                ed_send.requestFocus();
                return false;
            }
        });
        // A press or drag on the list collapses an open keyboard or panel; returning false keeps
        // normal list scrolling.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (boardType||isVisbilityFace){
                            setInitialization();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (boardType||isVisbilityFace){
                            setInitialization();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Difference between the full root view and the activity content; for example 1920
                // minus 1200 gives 720, above 150, so the keyboard counts as open and the send bar
                // is shown.
                int heightDiff = activityRootView.getRootView().getHeight()
                        - activityRootView.getHeight();
                if (heightDiff > 150) {
                    boardType = true;
                    viewSendMsg.setVisibility(View.VISIBLE);
                    iv_reply.setImageResource(R.drawable.facenew);

                } else {
                    // With the keyboard closed, the send bar stays only while the emoji panel is
                    // open, and the icon then offers the keyboard.
                    if (!isVisbilityFace){
                        viewSendMsg.setVisibility(View.GONE);
                    }else {
                        iv_reply.setImageResource(R.drawable.keyboardicon);
                    }
                    boardType = false;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detial;
    }

    @Override
    public CircleDetialPresent newP() {
        return new CircleDetialPresent();
    }

    public void imgBack() {
        finish();
    }

    /**
     * Click dispatcher for the send button and the bottom share, comment and like views plus the
     * toolbar's right icon.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                // Text is trimmed, so an input of only spaces is rejected with a toast.
                String content = ed_send.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    getP().ReplyNew(content, cpr_level, cpr_reply_id, cpr_touser_id, cpr_touser_name);
                    // Disabled so a second tap cannot send the same reply; setSendEnable turns it
                    // back on.
                    iv_send.setEnabled(false);
                } else {
                    ToastUtils.showToast(this, "回复的内容不能为空");
                }
                break;
            case R.id.view_share://分享
              shareContent();
                break;
            case R.id.view_comment://评论
               setPostComment();
                break;
            case R.id.view_like://点赞
               // Passes the current like flag; setLike sends the opposite value.
               setLike(postInfo.pl_is_good);
                break;
            case R.id.img_right:
                setReport();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getP().getCircleDetial();
    }

    @Override
    public void onLoad() {
        // Loads the next reply page; results are appended in PostPageReply.
        getP().Pagereply(false);
    }

    public void showData(CircleDetialBean date) {
        // Replacing postInfo before setInitialization matters, since that method copies the reply
        // target from postInfo.
        postInfo = date.postInfo;
        setInitialization();
        tv_comment_count.setText("评论  " + postInfo.ccp_comment_count);
        tv_like.setText("赞  " + postInfo.ccp_good_count);
        // The like flag is the string "1" when the current user has liked the post; null, empty or
        // any other value shows the unliked icon.
        if (!TextUtils.isEmpty(postInfo.pl_is_good) && postInfo.pl_is_good.equals("1")) {
            img_like.setImageResource(R.mipmap.circle_item_like_sel);
        } else {
            img_like.setImageResource(R.mipmap.circle_item_like);
        }
        // Splits the response into hot and new reply lists for the adapter.
        WineCircleJsAnalysis wineCircleJsAnalysis = new WineCircleJsAnalysis(date);
        circleDetailsAdapter.setHotTtem(wineCircleJsAnalysis.getHotItem());
        circleDetailsAdapter.setPostinfo(date.postInfo);
        circleDetailsAdapter.setNewTem(wineCircleJsAnalysis.getNewItem());
        circleDetailsAdapter.setJudgment();
        circleDetailsAdapter.notifyDataSetChanged();
        // A first page under 10 new replies means there is nothing more to load; for example 7
        // items ends paging at once.
        if (wineCircleJsAnalysis.getNewItem().size() < 10) {
            myRefreshLayout.finishLoading();
        }
    }

    public void PostPageReply(PostReplyBean postReplyBean) {
        // An empty page returns before the finishLoading check, leaving paging enabled.
        if (postReplyBean.item.size() == 0) {
            return;
        }
        circleDetailsAdapter.getNewitem().addAll(postReplyBean.item);
        circleDetailsAdapter.notifyDataSetChanged();
        // Stops paging once the loaded replies reach the total count; with count 23, 20 loaded
        // keeps paging and 23 stops it.
        if (circleDetailsAdapter.getNewitem().size() >= postReplyBean.count) {
            myRefreshLayout.finishLoading();
        }
    }

    @Override
    public void setAvatar() {
        gotoDetial(postInfo.ccp_user_id);
    }

    @Override
    public void setLike(String pl_is_good) {
        // Toggles: a post liked ("1") sends "0", anything else sends "1".
        if (!TextUtils.isEmpty(pl_is_good) && pl_is_good.equals("1")) {
            getP().ReplyLike("0");
        } else {
            getP().ReplyLike("1");
        }
    }

    @Override
    public void setAttention() {
        getP().Follow(postInfo.ccp_user_id);
    }

    private void setReport() {
        Reportns reportns = null;
        // The post's author gets a delete choice; everyone else gets a report choice instead.
        if (postInfo.ccp_user_id.equals(UserCenter.getCcr_id())) {
            reportns = new Reportns(this, new String[]{"分享", "删除"}, 1);
        } else {
            reportns = new Reportns(this, new String[]{"分享", "举报"}, 1);
        }
        reportns.setOncball(new CallBackReport() {
            @Override
            public void MaliciousAttack(int position, String content) {
                // Each report callback sends the post id with its own category code, "1" to "4",
                // plus the chosen text.
                getP().Tipoff(postInfo.ccp_id, "1", content);
            }

            @Override
            public void MarketingAdvertising(int position, String content) {
                getP().Tipoff(postInfo.ccp_id, "2", content);
            }

            @Override
            public void Pornography(int position, String content) {
                getP().Tipoff(postInfo.ccp_id, "3", content);
            }

            @Override
            public void PoliticalReactionary(int position, String content) {
                getP().Tipoff(postInfo.ccp_id, "4", content);
            }

            @Override
            public void Other(int position) {
                // The free-text report opens a separate screen, passing only the post id.
                Intent intent = new Intent(CircleDetialActivity.this, ReportOtherActivity.class);
                intent.putExtra(POST_ID, postInfo.ccp_id);
                startActivity(intent);
            }

            @Override
            public void Delete(int position) {
                getP().PostDel();
            }

            @Override
            public void shareIt(int position) {
                shareContent();
            }
        });
    }

    @Override
    public void setReplyPraise(String pl_is_good) {
        getP().ReplyLikewe(pl_is_good);
    }

    private void setPostComment() {
        // When the keyboard is already open, the comment button closes input instead of opening
        // it.
        if (boardType) {
            setInitialization();
        } else {
            if (isVisbilityFace) {
                addFaceToolView.setVisibility(View.GONE);
            }
            ed_send.setHint("请您输入评论信息");
            ed_send.requestFocus();
            CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            cpr_level = "1";
            // Targets the post itself as a top-level reply to its author.
            cpr_touser_id = postInfo.ccp_user_id;
            cpr_touser_name = postInfo.ccp_user_name;
            cpr_reply_id = postInfo.ccp_id;
        }
    }

    @Override
    public void setAComment(String cpr_touser_id, String cpr_touser_name, String cpr_reply_id, int position) {
        if (boardType) {
            setInitialization();
        } else {
            if (isVisbilityFace) {
                addFaceToolView.setVisibility(View.GONE);
            }
            // Hint shows the target user's name run through StringUtils.setPhoneData.
            ed_send.setHint("@" + StringUtils.setPhoneData(cpr_touser_name));
            ed_send.requestFocus();
            CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            cpr_level = "2";
            this.cpr_touser_id = cpr_touser_id;
            this.cpr_touser_name = cpr_touser_name;
            this.cpr_reply_id = cpr_reply_id;
            // Scrolls the tapped row to 300 px from the list top so it stays visible above the
            // keyboard.
            listView.setSelectionFromTop(position, 300);
        }
    }

    @Override
    public void setTwoComments(String cpr_touser_id, String cpr_touser_name, String cpr_reply_id, int position) {
        if (boardType) {
            setInitialization();
        } else {
            if (isVisbilityFace) {
                addFaceToolView.setVisibility(View.GONE);
            }
            ed_send.setHint("@" + StringUtils.setPhoneData(cpr_touser_name));
            ed_send.requestFocus();
            CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
            cpr_level = "2";
            this.cpr_touser_id = cpr_touser_id;
            this.cpr_touser_name = cpr_touser_name;
            this.cpr_reply_id = cpr_reply_id;
            // Same as setAComment except for a 250 px scroll offset.
            listView.setSelectionFromTop(position, 250);
        }
    }

    @Override
    public void setProfile(String id) {
        gotoDetial(id);
    }

    public void shareContent() {

        // The default text is written into postInfo itself, so it stays on the post after sharing.
        if (postInfo.ccp_content == null || postInfo.ccp_content.equals("")) {
            postInfo.ccp_content = "遇见不一样的酒友，品酒拼酒，约part，你想要的，小喝两杯APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        }

        String url = "https://share.example/?origin=h5#/postDetails?post_id=" + postInfo.ccp_id;


        shareModel = new ShareModel();
        shareModel.setText(postInfo.ccp_content);
        shareModel.setTitle("国酒头条");
        shareModel.setUrl(url);

        // First post photo is the share thumbnail; posts without photos use
        // DataUtils.imageCircleUrl.
        if (postInfo.getPhotoList().size()>0){
            shareModel.setImageUrl(postInfo.getPhotoList().get(0));
        }else {
            shareModel.setImageUrl(DataUtils.imageCircleUrl);
        }

        showShareDialog();
    }

    @Override
    public void gotoMediaDetial(MediaItem mediaItem) {
        // Routes by fp_ait_type: 0 plain news, 2 photo set, 3 advert; other values, including 1,
        // start nothing.
        int s = mediaItem.getFp_ait_type();
        String data = mediaItem.fp_id;
        if (s == 0) {//普通新闻
            String fp_source_type = mediaItem.fp_source_type;
            // News whose fp_source_type is "2" opens in the web-page screen; other news opens the
            // native detail screen.
            if (!TextUtils.isEmpty(fp_source_type) && fp_source_type.equals("2")){
                Intent intent = new Intent(this, InforDetailsH5Activity.class);
                intent.putExtra("url",mediaItem.setNumberLink());
                intent.putExtra("action",1002);
                intent.putExtra("title",mediaItem.fp_title);
                intent.putExtra("imageUrl",mediaItem.getBgUserListbg());
                intent.putExtra("detial_data", mediaItem);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, InforDetailsActivity.class);
                intent.putExtra("id", data);
                intent.putExtra("type", String.valueOf(s));
                intent.putExtra("detial_data", mediaItem);
                startActivity(intent);
            }
        } else if (s == 1) {
        } else if (s == 2) {//图集
            Intent intent = new Intent(this, InforDetailsActivity.class);
            intent.putExtra("id", data);
            intent.putExtra("type", String.valueOf(mediaItem.fp_ait_type));
            intent.putExtra("detial_data", mediaItem);
            startActivity(intent);
        } else if (s == 3) {//广告
            // An advert with its own homeAdvertItem follows onAdJump's rules; otherwise its origin
            // URL opens in ShowWebActivity.
            if (mediaItem.homeAdvertItem != null) {
                onAdJump(mediaItem.homeAdvertItem);
            } else {
                Intent intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("url", mediaItem.fp_origin_url);
                intent.putExtra("title", mediaItem.fp_title);
                intent.putExtra("detial_data", mediaItem);
                startActivity(intent);

            }
        }
    }

    private void onAdJump(MeaiaAdItemBean meaiaAdItemBean) {
        if (meaiaAdItemBean == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        String adr_way = meaiaAdItemBean.adr_way;
        Intent intent =null;
        // adr_way picks the target: "url", "content" and "detail" are matched exactly, "shop"
        // ignoring case; any other value leaves intent null and nothing starts.
        if (adr_way.equals("url")) {
            intent = new Intent(this, ShowWebActivity.class);
            data.put("ad_id", meaiaAdItemBean.adr_id);
            // Appends "?" to the advert URL, then the ad_id parameter built by
            // StringUtils.setWebWeiwUrl.
            String instinctUrl = StringUtils.setWebWeiwUrl(meaiaAdItemBean.getAdvUrl() + "?", data);
            intent.putExtra("url", instinctUrl);
            intent.putExtra("title", "");
            intent.putExtra("detial_data", meaiaAdItemBean.getMediaItem());
            intent.putExtra("action",1001);

            // The same title, image, URL and ad id are also sent as a Bundle under "data".
            Bundle bundle = new Bundle();
            bundle.putString("title",meaiaAdItemBean.adr_title);
            bundle.putString("imageUrl",meaiaAdItemBean.getBgImageUrl());
            bundle.putString("url",instinctUrl);
            bundle.putString("ad_id", meaiaAdItemBean.adr_id);
            intent.putExtra("data",bundle);

        } else if (adr_way.equals("content")) {
            intent = new Intent(this, AdvertisingActivity.class);
            intent.putExtra("data", meaiaAdItemBean.getAdr_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", meaiaAdItemBean.adr_create_time);
        } else if (adr_way.equals("detail")) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(meaiaAdItemBean.adr_product_id);

            // The "detail" and "shop" ways open a fixed page in the external browser and return
            // before the intent check.
            JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");


            return;
        } else if (adr_way.equalsIgnoreCase("shop")) {


            JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");
            return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void gotoDetial(String ccr_id) {
        // Tapping one's own id opens the personal profile screen; any other id opens the friend
        // profile with that id.
        if (ccr_id.equals(UserCenter.getCcr_id())) {
            startActivity(new Intent(this, CirclePersonDetialActivity.class));
        } else {
            Intent intent = new Intent(this, CircleFriendDetialActivity.class);
            intent.putExtra("friend_user_id", ccr_id);
            startActivity(intent);
        }


    }


    /**
     * Applies a like or unlike to the adapter's post locally: count, flag and liked-user list all
     * change together.
     */
    public void ReplyLike(String pl_is_good) {
        // The count is stored as a string, so it is parsed, changed by one and written back; "5"
        // becomes "6" on like and "4" on unlike.
        int ccp_good_count = Integer.parseInt(circleDetailsAdapter.getPostinfo().ccp_good_count);
        ArrayList<PostInfo.LikeUser> likeUsers;
        if (!TextUtils.isEmpty(pl_is_good) && pl_is_good.equals("0")) {
            circleDetailsAdapter.getPostinfo().pl_is_good = "0";
            circleDetailsAdapter.getPostinfo().ccp_good_count = String.valueOf(--ccp_good_count);
            likeUsers = new ArrayList<>();
            // Unlike rebuilds the list without any entry whose id matches the current user.
            for (PostInfo.LikeUser likeUser : circleDetailsAdapter.getPostinfo().getLikeUsers()) {
                if (!likeUser.ccr_id.equals(UserCenter.getCcr_id())) {
                    likeUsers.add(likeUser);
                }
            }

        } else {
            circleDetailsAdapter.getPostinfo().pl_is_good = "1";
            circleDetailsAdapter.getPostinfo().ccp_good_count = String.valueOf(++ccp_good_count);

            PostInfo.LikeUser like = new PostInfo.LikeUser();
            like.ccr_id = UserCenter.getCcr_id();
            like.ccr_avatar = UserCenter.getCcr_avatar();
            like.ccr_name = UserCenter.getUserName();
            // Like appends an entry for the current user, built from UserCenter, to the post's
            // existing list.
            likeUsers =circleDetailsAdapter.getPostinfo().getLikeUsers();
            likeUsers.add(like);

        }
        Gson gson = new Gson();
        // The updated list is written back as JSON into postLikeUser.
        circleDetailsAdapter.getPostinfo().postLikeUser = gson.toJson(likeUsers);
        circleDetailsAdapter.notifyDataSetChanged();

        // Keeps the activity's post in step with the adapter's, so the next like tap reads the new
        // flag.
        postInfo = circleDetailsAdapter.getPostinfo();
        tv_like.setText("赞  " + postInfo.ccp_good_count);
        if (!TextUtils.isEmpty(postInfo.pl_is_good) && postInfo.pl_is_good.equals("1")) {
            img_like.setImageResource(R.mipmap.circle_item_like_sel);
        } else {
            img_like.setImageResource(R.mipmap.circle_item_like);
        }

    }

    /**
     * Closes the emoji panel and keyboard if open, clears the text, and resets the reply target to
     * a top-level comment on the post; it needs postInfo to be non-null.
     */
    public void setInitialization() {
        if (isVisbilityFace) {
            isVisbilityFace = false;
            viewSendMsg.setVisibility(View.GONE);
            addFaceToolView.setVisibility(View.GONE);
        }
        if (boardType) {
            boardType = false;
            viewSendMsg.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
        }
        ed_send.setText("");
        ed_send.setHint("请您输入评论信息");
        cpr_touser_id = postInfo.ccp_user_id;
        cpr_touser_name = postInfo.ccp_user_name;
        cpr_reply_id = postInfo.ccp_id;
        cpr_level = "1";
    }

    private void showShareDialog() {
        // The dialog and its callback are made once; the callback reads the shareModel field when
        // tapped, so it uses whatever the latest shareContent built.
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(shareType -> {
                if (shareModel != null) {
                    // Type 0 shares to WeChat friends, any other type to WeChat Moments; the
                    // repost is recorded before the presenter shares.
                    shareModel.setShareName(shareType == 0 ? Wechat.NAME : WechatMoments.NAME);
                    getP().PostRePrint(postInfo.ccp_id);
                    getP().getShareModel(shareModel);
                }
            });
        }
        sharePopDialog.show();
        sharePopDialog.setWineCircleGone();
    }

    /**
     * Runs on the main thread and shows the emoji panel with a slide-in animation when JJD_WDW
     * arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == JJD_WDW) {
                addFaceToolView.setVisibility(View.VISIBLE);
                TranslateAnimation showToViewLocation = AnimationUtil.moveToViewLocation();
                addFaceToolView.setAnimation(showToViewLocation);
            }
        }
    };

    public void freshFinishfinsh() {
        // Stops the pull-to-refresh spinner after a reload.
        myRefreshLayout.setRefreshing(false);
    }

    public void loadingFinishfinsh() {
        // Clears the load-more state after a page request.
        myRefreshLayout.setLoading(false);
    }

    public void setFollowRes(String ccu_follow_status) {
        // Stores the new follow status on the adapter's post and redraws, so the follow button
        // updates.
        circleDetailsAdapter.getPostinfo().ccu_follow_status = ccu_follow_status;
        circleDetailsAdapter.notifyDataSetChanged();
    }



    public void setSendEnable() {
        // Re-enables the send button disabled when a reply was sent.
        iv_send.setEnabled(true);
    }
}
