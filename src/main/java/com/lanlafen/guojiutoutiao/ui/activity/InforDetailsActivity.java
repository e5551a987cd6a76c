/*
 * Shows the detail screen for one media post. It reads id and type from the launching Intent and
 * hands them to InforDetailsPresent. It then receives calls back, such as showAdapterHander,
 * setIsRead, showCoinValue and pullUpOk, which build either a rich-text article header or a video
 * header above the presenter's comment adapter. A Handler drives a timed progress bar that asks
 * the presenter for coins once full and then fades the coin badge out. Bus events, the
 * emoji/keyboard panel and lazily created share, font and report dialogs feed back into the same
 * follow, like and reply state.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaTagBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;
import com.lanlafen.guojiutoutiao.present.InforDetailsPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.InforDetailsAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.FontDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PopCoinDailog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ReportDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ReportInputDialog;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ShareDialog;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.SelectFaceHelper;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.BGAProgressBar;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for face picks, list touches, clicks,
 * share/report/font dialogs and adapter load-more, so all of those components call back into this
 * one instance.
 */
public class InforDetailsActivity extends XActivity<InforDetailsPresent> implements SelectFaceHelper.OnFaceOprateListener, View.OnTouchListener,
        View.OnClickListener, ShareDialog.OnShareClick, ReportDialog.OnReportClick, FontDialog.OnFontSize,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_line)
    View title_line;
    @BindView(R.id.panel_root)
    KPSwitchFSPanelFrameLayout panel_root;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.add_tool)
    LinearLayout add_tool;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.write_comment_layout)
    EditText write_comment_layout;
    @BindView(R.id.viewstubnew)
    ViewStub viewstubnew;
    @BindView(R.id.view_top_title)
    View view_top_title;
    @BindView(R.id.tv_top_name)
    TextView tv_top_name;
    @BindView(R.id.img_top_auth)
    ImageView img_top_auth;
    @BindView(R.id.tv_top_attention)
    TextView tv_top_attention;
    @BindView(R.id.progressBar)
    BGAProgressBar progressBar;
    /**
     * Coin reward badge; it becomes visible only for unread posts, and setRedCionOutAnim fades it
     * together with progressBar and textViewRedCoin.
     */
    @BindView(R.id.View_red_coin)
    View ViewRedCoin;
    @BindView(R.id.tv_red_coin)
    TextView textViewRedCoin;
    @BindView(R.id.iv_red_coin)
    ImageView imageViewRedCoin;
    @BindView(R.id.iv_expression)
    ImageView iv_expression;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.tv_top_read_count)
    TextView tv_top_read_count;
    @BindView(R.id.tv_top_time)
    TextView tv_top_time;
    @BindView(R.id.img_top_fienhone)
    RoundImageView img_top_fienhone;

    /**
     * Message codes for upDateGetCoinPro: WHAT_UPDATE advances the progress bar by one step, and
     * any other code, in practice WHAT_END, starts the badge fade-out.
     */
    private static final int WHAT_UPDATE = 1;
    private static final int WHAT_END = 2;
    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's Looper and its callbacks can change views; onDestroy removes both message codes so
     * nothing fires after the views are gone.
     */
    private Handler upDateGetCoinPro = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_UPDATE) {
                updateProgress();
            } else {
                setRedCionOutAnim();
            }
        }
    };

    private InforDetailsAdapter detailAdapter;
    /**
     * Flipped by each modifyAttention call; when true the follow buttons read 主页 and a click opens
     * the media person's page, and when false they read 关注 and a click asks the presenter to
     * follow.
     */
    private boolean coType;//是否关注
    private ImageView img_auth;
    private TextView tv_content;
    private TextView tv_resp_data;
    private TextView tv_voide_desc;
    private TextView tv_attention;
    private PopCoinDailog popCoinDailog;
    private FontDialog fontDialog;
    /**
     * Set to "yes" by the caller through the intent extra; onEventClick case 4 then republishes
     * item_data_detial instead of item_data. The empty default keeps equals from ever being called
     * on null.
     */
    private String is_commen_list = "";
    private MediaItem item_data;//头条数据
    /**
     * First element of the loaded MeaiaDataBean; it stays null until showAdapterHander runs, and
     * setAuth and the republish action depend on it.
     */
    private MeaiaDataBean.MeaiaDataItemBean item_data_detial;//详情数据
    private ReportDialog reportDialog;
    private ReportInputDialog reportInputDialog;
    private IjkVideoView player;
    private ShareDialog shareDialog;
    /**
     * Becomes true only when article content is shown; until then the scroll listener neither
     * counts distance nor toggles the top title bar.
     */
    private boolean showTitle = false;
    /**
     * Mirrors the soft keyboard state reported by KeyboardUtil so that onTouch knows whether to
     * close it.
     */
    private boolean isKeyboard = false;
    /**
     * Guards against repeated follow requests: onClick clears it when a request is sent, and every
     * modifyAttention call sets it again.
     */
    private boolean isAttention = true;

    @Override
    public void onFaceDeleted() {

    }

    @Override
    public void onFaceSelected(int faceCode) {
        // faceCode is a Unicode code point; Character.toChars yields one char or a surrogate pair,
        // so emoji beyond the basic plane are appended whole.
        write_comment_layout.append(new String(Character.toChars(faceCode)));
    }

    /**
     * setRecyclerView runs before initdata so that detailAdapter exists before the presenter
     * starts loading and any data call back tries to add a header to it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.status_bar_color);
        setRecyclerView();
        setKPSView();
        initdata();
        setEvent();
    }

    /**
     * Type "2" inflates the video layout and hides the toolbar behind a black status bar, type "0"
     * uses the toolbar with a white back arrow, and any other value keeps the layout defaults. The
     * presenter receives id and type before it is asked to load.
     */
    private void initdata() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");//2视频
        item_data = (MediaItem) intent.getSerializableExtra("detial_data");//头条数据
        // Overwrites the default only when the extra is present, so is_commen_list never becomes
        // null.
        if (intent.getStringExtra("is_commen_list") != null) {
            is_commen_list = intent.getStringExtra("is_commen_list");
        }
        // Requires the "type" extra, because equals is called on it directly.
        if (type.equals("2")) {
            setVideoUI();
            setImmerseLayout(rel_status_bar, R.color.black);
            toolbar.setVisibility(View.GONE);
            title_line.setVisibility(View.GONE);
        } else if (type.equals("0")) {
            setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
            setImmerseLayout(rel_status_bar, R.color.status_bar_color);
        }
        getP().setTypeOrId(id, type);
        getP().getInfoData();
    }

    /**
     * The player view and the back button exist only after the ViewStub is inflated, so both
     * findViewById calls must follow inflate.
     */
    private void setVideoUI() {
        viewstubnew.setLayoutResource(R.layout.item_infod_data_video);
        viewstubnew.inflate();
        player = findViewById(R.id.player);
        findViewById(R.id.iv_black_video).setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
        // Integer division runs first: a width of 1080 gives 1080 / 3 * 2 = 720, a 3:2 frame.
        layoutParams.height = UIUtils.setwidth(this) / 3 * 2;
        player.setLayoutParams(layoutParams);
        // The translucent status bar flag is added only in portrait and only from KitKat on, where
        // the flag exists.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The adapter comes from the presenter, so both work on one list; this activity is the
     * load-more listener and also the touch listener that closes the keyboard.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnTouchListener(this);
        detailAdapter = getP().getDetailAdapter();
        detailAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(detailAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll since showTitle became true; scrolling up subtracts
            // from it.
            private int scrolledDistance = 0;
            private static final int HIDE_THRESHOLD = 370;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns before counting, so scrolling done before article content loaded never
                // adds to scrolledDistance.
                if (!showTitle) return;
                super.onScrolled(recyclerView, dx, dy);
                // The check uses the sum from before this event and dy is added afterwards. For
                // example, at 360 with dy 20 the bar stays hidden on this call and appears on the
                // next scroll, when the sum is 380.
                if (scrolledDistance > HIDE_THRESHOLD) {
                    view_top_title.setVisibility(View.VISIBLE);
                } else {
                    view_top_title.setVisibility(View.GONE);
                }
                // A dy of zero, from purely horizontal movement, leaves the sum unchanged.
                if (dy > 0 || dy < 0) {
                    scrolledDistance += dy;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_details;
    }

    @Override
    public InforDetailsPresent newP() {
        return new InforDetailsPresent();
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.infor_deta_menu;
    }

    //获取数据给适配器
    public void showAdapterHander(MeaiaDataBean data) {
        // Null data or an empty item list leaves the screen unchanged; only the first item is
        // used, and it is kept in item_data_detial before any header is built, because setAuth
        // reads it.
        if (data != null) {
            if (data.item != null && data.item.size() > 0) {
                item_data_detial = data.item.get(0);
                MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = data.item.get(0);
                // String switch on fp_ait_type: "0" builds the article header and "2" the video
                // header, while "1", "3" and unmatched values add nothing. A null type throws
                // here.
                switch (meaiaDataItemBean.fp_ait_type) {//0图文 2视频
                    case "0":
                        setGravittyContent(meaiaDataItemBean);
                        break;
                    case "1":


                        break;
                    case "2":
                        setVideoData(meaiaDataItemBean);
                        break;
                    case "3":


                        break;
                }
            }
        }
    }

    /**
     * Only an is_read of "0" starts the reward timer: it shows the badge and posts the first
     * WHAT_UPDATE after 5 * 80 = 400 ms. Null, empty or any other value changes nothing.
     */
    public void setIsRead(String is_read) {//是否已读
        if (!TextUtils.isEmpty(is_read)) {
            if (is_read.equals("0")) {//未读
                ViewRedCoin.setVisibility(View.VISIBLE);
                upDateGetCoinPro.sendEmptyMessageDelayed(WHAT_UPDATE, 5 * 80);
            }
        }
    }

    /**
     * Builds the video header and starts playback. setAuth reads item_data_detial, so
     * showAdapterHander must assign it before this runs.
     */
    private void setVideoData(final MeaiaDataBean.MeaiaDataItemBean item_data) {
        final View view_hander = View.inflate(this, R.layout.item_hander_videolayoyt, null);
        tv_voide_desc = view_hander.findViewById(R.id.tv_voide_desc);
        TextView tv_read_count = view_hander.findViewById(R.id.tv_read_count);
        tv_read_count.setVisibility(View.VISIBLE);
        // The read count is joined as text, so 12 becomes "12次播放".
        tv_read_count.setText(item_data.getFp_read_count() + "次播放");
        img_auth = view_hander.findViewById(R.id.img_auth);
        setAuth();
        tv_resp_data = view_hander.findViewById(R.id.tv_resp_data);
        tv_voide_desc.setTextSize(UserCenter.getFoutsize());
        tv_resp_data.setTextSize(UserCenter.getFoutsize());
        tv_voide_desc.setText(item_data.iv_desc);
        tv_attention = view_hander.findViewById(R.id.tv_attention);
        // For logged-out users the follow button keeps its layout visibility; the click listener
        // is attached either way.
        if (UserCenter.isLogIn())
            tv_attention.setVisibility(View.VISIBLE);
        tv_attention.setOnClickListener(this);
        TextView tv_media_name = view_hander.findViewById(R.id.tv_media_name);
        TextView tv_title_info = view_hander.findViewById(R.id.tv_title_info);
        TextView tv_media_time = view_hander.findViewById(R.id.tv_media_time);
        RoundImageView img_fienhone = view_hander.findViewById(R.id.img_fienhone);
        img_fienhone.setOnClickListener(this);
        tv_media_name.setText(item_data.ipr_name);
        tv_media_time.setText(item_data.getFp_create_time());
        tv_title_info.setText(item_data.fp_title);
        ILFactory.getLoader().loadNet(img_fienhone, item_data.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // Preset to the opposite of the post's value because modifyAttention flips coType; after
        // the call coType equals getCoType(), e.g. true leads to the 主页 label.
        coType = !item_data.getCoType();
        modifyAttention(item_data.getCoType());
        detailAdapter.addHeaderView(view_hander);
        // player is non-null only when setVideoUI ran for intent type "2"; a video item on another
        // screen type gets the header but no playback.
        if (player != null) {
            // 调整播放设置
            PlayerConfig playerConfig = new PlayerConfig.Builder()
                    .enableCache()//启用边播边缓存功能
                    .autoRotate()//启用重力感应自动进入/退出全屏功能
                    .setLooping()//启用循环播放
                    .build();
            player.setPlayerConfig(playerConfig);
            StandardVideoController controller = new StandardVideoController(this);
            player.setVideoController(controller);
            if (!TextUtils.isEmpty(item_data.iv_video_path)) {
                player.setTitle(item_data.fp_title);
                player.setUrl(item_data.iv_video_path);
                // When the stored traffic alert setting is "1", the library-wide static
                // PlayerConstants flag is cleared before start, which affects every player in the
                // process.
                if (UserCenter.getTrafficAlert().equals("1"))//弹出流量提示
                    PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
                player.start();
            }
        }
    }

    //显示图文内容
    public void setGravittyContent(final MeaiaDataBean.MeaiaDataItemBean item_data) {
        // Turns on the scroll listener's top title bar, which this method fills with the same
        // name, time, read count and avatar as the header.
        showTitle = true;
        final View view_hander = LayoutInflater.from(this).inflate(R.layout.infor_hander_graphic, null);
        TextView tv_read_count = view_hander.findViewById(R.id.tv_read_count);//显示阅读数
        tv_read_count.setVisibility(View.VISIBLE);
        tv_read_count.setText(item_data.getFp_read_count() + "次阅读");

        tv_top_read_count.setVisibility(View.VISIBLE);
        tv_top_read_count.setText(item_data.getFp_read_count() + "次阅读");
        img_auth = view_hander.findViewById(R.id.img_auth);
        setAuth();
        tv_content = view_hander.findViewById(R.id.tv_content);
        tv_resp_data = view_hander.findViewById(R.id.tv_resp_data);
        tv_content.setTextSize(UserCenter.getFoutsize());
        tv_resp_data.setTextSize(UserCenter.getFoutsize());
        // RichText needs its cache directory before content is loaded; onDestroy calls
        // RichText.clear with this same activity.
        RichText.initCacheDir(this);

        // The presenter builds the rich text from getIc_Content. Clicking an image opens
        // ImagePagerActivity at that index, with the URLs copied into an ArrayList so they can
        // travel as a Serializable extra, and an empty list as "data".
        getP().getRichTextSetting(item_data.getIc_Content(), new OnImageClickListener() {//加了点击事件
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                if (imageUrls != null) {
                    Intent intent = new Intent(InforDetailsActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", new ArrayList<>(imageUrls));
                    intent.putExtra("image_index", position);
                    intent.putExtra("data", new ArrayList<>());
                    InforDetailsActivity.this.startActivity(intent);
                }
            }
        }).into(tv_content);
        tv_attention = view_hander.findViewById(R.id.tv_attention);
        // Top-bar and header follow buttons share one click handler and one label, and
        // modifyAttention updates both together.
        if (UserCenter.isLogIn()) {
            tv_top_attention.setVisibility(View.VISIBLE);
            tv_attention.setVisibility(View.VISIBLE);
        }
        tv_top_attention.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        TextView tv_media_name = view_hander.findViewById(R.id.tv_media_name);
        TextView tv_title_info = view_hander.findViewById(R.id.tv_title_info);
        TextView tv_media_time = view_hander.findViewById(R.id.tv_media_time);
        RoundImageView img_fienhone = view_hander.findViewById(R.id.img_fienhone);
        tv_top_name.setText(item_data.ipr_name);
        tv_media_name.setText(item_data.ipr_name);
        String fp_create_time = item_data.getFp_create_time();
        tv_media_time.setText(fp_create_time);
        tv_top_time.setText(fp_create_time);
        tv_title_info.setText(item_data.fp_title);
        ILFactory.getLoader().loadNet(img_top_fienhone, item_data.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));//头顶栏
        ILFactory.getLoader().loadNet(img_fienhone, item_data.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        img_top_fienhone.setOnClickListener(this);
        img_fienhone.setOnClickListener(this);
        // Same preset as in setVideoData, so after modifyAttention coType equals getCoType().
        coType = !item_data.getCoType();
        modifyAttention(item_data.getCoType());
        detailAdapter.addHeaderView(view_hander);
    }

    //设置认证
    private void setAuth() {
        // An IprAuthored value of "1" shows the badge in both header and top bar: author type "个人"
        // gets the yellow icon, and any other or empty type the blue one. img_auth must be
        // assigned and item_data_detial non-null before this runs.
        if (item_data_detial.getIprAuthored().equals("1")) {
            img_auth.setVisibility(View.VISIBLE);
            img_top_auth.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item_data_detial.getIprAuthorType())) {
                if (item_data_detial.getIprAuthorType().equals("个人")) {
                    img_auth.setImageResource(R.mipmap.yellow_auth);
                    img_top_auth.setImageResource(R.mipmap.yellow_auth);
                } else {
                    img_auth.setImageResource(R.mipmap.blue_auth);
                    img_top_auth.setImageResource(R.mipmap.blue_auth);
                }
            } else {
                img_auth.setImageResource(R.mipmap.blue_auth);
                img_top_auth.setImageResource(R.mipmap.blue_auth);
            }
        } else {
            img_auth.setVisibility(View.GONE);
            img_top_auth.setVisibility(View.GONE);
        }
    }

    /**
     * One PopCoinDailog is reused, and its title and coin value are refreshed on each call; the
     * int is turned into text by concatenation.
     */
    public void showIsKikeDialog(String msg, int coinValue) {
        if (popCoinDailog == null) {
            popCoinDailog = new PopCoinDailog(this);
        }
        popCoinDailog.setTitle(msg);
        popCoinDailog.setCoinValue("" + coinValue);
        popCoinDailog.show();
    }

    //重写关注
    public void modifyAttention(boolean type) {
        // Each call re-enables follow clicks and flips coType, e.g. false to true switches both
        // labels to 主页. The labels are refreshed only once a header has set tv_attention; before
        // that only the two flags change.
        isAttention = true;
        coType = !coType;
        if (tv_attention != null) {
            if (coType) {
                tv_attention.setText("主页");
                tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
                tv_top_attention.setText("主页");
                tv_top_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
            } else {
                tv_attention.setText("关注");
                tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
                tv_top_attention.setText("关注");
                tv_top_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
            }
        }
    }

    public void showIsCollection(boolean coION) {
        // coION true shows the filled collection icon, false the outline one.
        iv_collection.setImageResource(coION ? R.mipmap.icon_start_contitlen : R.mipmap.icon_collection);
    }

    /**
     * Used with the comment position that the presenter returns from getCommPeaint, so the list
     * glides to the comments.
     */
    public void slidingBottom(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Subscribes this activity to MeaiaTagBean bus events: 2003 flips follow state, 2004 sets the
     * like state of list item posoin, and 2005 adds a reply to that item. A failure while
     * subscribing is only logged.
     */
    private void setEvent() {
        try {
            BusProvider.getBus().subscribe(this, new RxBus.Callback<MeaiaTagBean>() {
                @Override
                public void onEvent(MeaiaTagBean bean) {
                    switch (bean.operating) {
                        case 2003:
                            modifyAttention(bean.collectiom);
                            break;
                        case 2004:
                            // posoin indexes adapter data, while notifyItemChanged needs a
                            // RecyclerView position, so the header count is added: posoin 3 with
                            // one header refreshes row 4.
                            MediaItem item = detailAdapter.getItem(bean.posoin);
                            // bean.data must be a Boolean for 2004 and a MeaiaCommItemBean for
                            // 2005, otherwise the cast throws ClassCastException.
                            item.meaiaCommItemBean.setImGoodCount((Boolean) bean.data);
                            detailAdapter.notifyItemChanged(bean.posoin + detailAdapter.getHeaderLayoutCount());
                            break;
                        case 2005:
                            MeaiaCommItemBean commment_data = (MeaiaCommItemBean) bean.data;
                            MediaItem commitem = detailAdapter.getItem(bean.posoin);
                            // Inserted at index 0 so the newest reply is shown first.
                            commitem.meaiaCommItemBean.getCommYwcList().add(0, commment_data);
                            detailAdapter.notifyItemChanged(bean.posoin + detailAdapter.getHeaderLayoutCount());
                            break;
                    }
                }
            });
        } catch (Exception e) {
            XLog.e("资讯详情页", e.getMessage());
        }
    }

    /**
     * The collection icon needs login and otherwise opens LogInActivity; the send icon scrolls to
     * the presenter's comment position; action_share opens the share dialog.
     */
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection:
                if (UserCenter.isLogIn()) {
                    getP().oVattention();
                } else {
                    startActivity(new Intent(this, LogInActivity.class));
                }
                break;
            case R.id.iv_send:
                slidingBottom(getP().getCommPeaint());
                break;
            case R.id.action_share:
                showShareDialog();
                break;
        }
    }

    /**
     * SelectFaceHelper reports picked emoji through onFaceSelected, KeyboardUtil keeps isKeyboard
     * current, and KPSwitchConflictUtil lets iv_expression switch panel_root against the input
     * field.
     */
    private void setKPSView() {
        new SelectFaceHelper(this, add_tool).setFaceOpreateListener(this);
        write_comment_layout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action submits: the trimmed text goes to the presenter, the
                // field is cleared and the panel and keyboard are hidden. Logged-out users go to
                // login and keep their text. Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = write_comment_layout.getText().toString().trim();
                    if (UserCenter.isLogIn()) {
                        getP().commentInformation(content);
                        write_comment_layout.setText("");
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
                    } else {
                        startActivity(new Intent(InforDetailsActivity.this, LogInActivity.class));
                    }
                }
                return true;
            }
        });
        KeyboardUtil.attach(this, panel_root, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                isKeyboard = isShowing;
            }
        });
        KPSwitchConflictUtil.attach(panel_root, iv_expression, write_comment_layout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key release an open panel is closed and the event consumed, so the first back
        // press closes the panel and a later one leaves the screen.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panel_root.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting a finger on the list closes an open keyboard; returning false lets the
        // RecyclerView still scroll and handle clicks.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isKeyboard) KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the keyboard state so the panel layout can restore it later; the video pauses
        // here and resumes in onResume.
        panel_root.recordKeyboardStatus(getWindow());
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player and removes both pending message codes, so no progress step or fade
        // runs after the activity is destroyed.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        upDateGetCoinPro.removeMessages(WHAT_UPDATE);//停止这部分任务
        upDateGetCoinPro.removeMessages(WHAT_END);//停止这部分任务
        RichText.clear(this);
    }

    @Override
    public void onClick(final View view) {
        // Avatar clicks open MediaPersonalCenterActivity with the id and name from getIprUser and
        // do nothing when it returns null. Follow buttons need login: with coType true they open
        // the same page, otherwise they send one follow request until modifyAttention re-arms
        // isAttention.
        switch (view.getId()) {
            case R.id.img_top_fienhone:
            case R.id.img_fienhone:
                String[] iprUser = getP().getIprUser();//获取媒体人的ID和名称
                if (iprUser != null) {
                    Intent intent = new Intent(InforDetailsActivity.this, MediaPersonalCenterActivity.class);
                    intent.putExtra("id", iprUser[0]);
                    intent.putExtra("name", iprUser[1]);
                    startActivity(intent);
                }
                break;
            case R.id.iv_black_video:
                finish();
                break;
            case R.id.tv_top_attention:
            case R.id.tv_attention:
                if (UserCenter.isLogIn()) {
                    if (coType) {
                        iprUser = getP().getIprUser();//获取媒体人的ID和名称
                        if (iprUser != null) {
                            Intent intent = new Intent(InforDetailsActivity.this, MediaPersonalCenterActivity.class);
                            intent.putExtra("id", iprUser[0]);
                            intent.putExtra("name", iprUser[1]);
                            startActivity(intent);
                        }
                    } else {
                        if (isAttention) {//防止重复点击
                            isAttention = false;
                            getP().setLikepublisher(coType);
                        }
                    }
                } else {
                    startActivity(new Intent(InforDetailsActivity.this, LogInActivity.class));
                }
                break;
        }
    }

    @Override
    public void onEventClick(int view) {
        // view is the share dialog's option index: 0 and 1 share through the presenter using the
        // WechatMoments and Wechat platform names. For 2, 3 and 4, UserCenter.jumpLogIn must
        // return true first, and then the font dialog, the report dialog or CirclePublishActivity
        // opens.
        switch (view) {
            case 0:
                getP().getShareModel(WechatMoments.NAME);
                break;
            case 1:
                getP().getShareModel(Wechat.NAME);
                break;
            case 2:
                if (UserCenter.jumpLogIn(this)) {//判断字体
                    if (fontDialog == null) {
                        fontDialog = new FontDialog(this);
                        fontDialog.setOnFontSize(this);
                    }
                    fontDialog.show();
                }
                break;
            case 3:
                if (UserCenter.jumpLogIn(this)) {
                    showReport(null);
                }
                break;
            case 4:
                if (UserCenter.jumpLogIn(this)) {//跳转至社圈发布页
                    // When opened from a comment list, the loaded detail item is passed, so the
                    // load must have finished and a toast covers the null case; otherwise the
                    // MediaItem from the launching intent is passed.
                    if (is_commen_list.equals("yes")) {
                        if (item_data_detial == null) {
                            ToastUtils.showToast(this, "未请求到数据！");
                            return;
                        }
                        Intent intent = new Intent(this, CirclePublishActivity.class);
                        intent.putExtra("is_commen_list_detial", "yes");
                        intent.putExtra("share_data_detial", item_data_detial);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CirclePublishActivity.class);
                        intent.putExtra("share_data", item_data);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * One ReportDialog is reused; its input is set each time, null from the share menu or the
     * ReportBean returned by ReportInputDialog.
     */
    public void showReport(ReportBean reportBean) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this);
            reportDialog.setOnReportClick(this);
        }
        reportDialog.setReportInput(reportBean);
        reportDialog.show();
    }

    @Override
    public void itemClick(String s_typeName, String is_content) {
        // An empty report content sends nothing to the presenter.
        if (TextUtils.isEmpty(is_content)) {
            return;
        }
        getP().setReport(s_typeName, is_content);
    }

    @Override
    public void showReportInput(ReportBean reportBean) {
        // The input dialog hands its ReportBean back to showReport, so the two reused dialogs pass
        // the same bean back and forth.
        if (reportInputDialog == null) {
            reportInputDialog = new ReportInputDialog(this);
            reportInputDialog.setOnReportInutClick(new ReportInputDialog.OnReportInutClick() {
                @Override
                public void inputClick(ReportBean reportBean) {
                    showReport(reportBean);
                }
            });
        }
        reportInputDialog.setContent(reportBean);
        reportInputDialog.show();
    }

    @Override
    public void onSizeContent(int size) {
        // Applies the chosen size to each content view that exists; the views of the other post
        // type stay null and are skipped.
        if (tv_content != null) {
            tv_content.setTextSize(size);
        }
        if (tv_voide_desc != null) {
            tv_voide_desc.setTextSize(size);
        }
        if (tv_resp_data != null) {
            tv_resp_data.setTextSize(size);
        }
    }

    //弹出分享Dialog
    public void showShareDialog() {
        // Created on first use and reused afterwards, with this activity receiving its option
        // clicks through onEventClick.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setOnShareClick(this);
        }
        shareDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The "right" menu item opens the share dialog, and the super call still runs afterwards.
        if (i == R.id.right) {
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    //=============================加载更多==============================================
    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page of comments with false; the adapter stays in its
        // loading state until pullUpOk, loadMoreFail or nothingLeft is called.
        getP().getInforCommList(false);
    }

    public void pullUpOk(boolean isOK){
        // Ends the loading state so that the next scroll to the bottom can request another page.
        detailAdapter.loadMoreComplete();
    }
    public void loadMoreFail(){
        detailAdapter.loadMoreFail();
    }
    public void nothingLeft(){
        detailAdapter.loadMoreEnd();//在加载列表末尾时，显示已加载全部数据。（默认）
    }
    //=============================加载更多==============================================
    /**
     * progressBar的更新方法:主要是更新进度条的变化
     */
    private void updateProgress() {
        // 获取上次更新的进度，然后将此进度加1更新
        int progress = progressBar.getProgress() + 1;
        // Each WHAT_UPDATE adds one step and, while still below max, schedules the next step 150
        // ms later. At exactly max the presenter is asked for coins and no more steps are
        // scheduled. With a max of 100 from 0, that is 100 calls taking 400 + 99 * 150 = 15250 ms.
        if (progress < progressBar.getMax()) {
            //  如果进度未达到进度条最大值，则发送消息，更新进度
            upDateGetCoinPro.sendEmptyMessageDelayed(WHAT_UPDATE, 50 * 3);
        } else if (progress == progressBar.getMax()) {
            //  如果进度条达到最大值，则请求金币
            getP().getGetCoins();
        } else {
            // Clamps to max if the bar was already full when the step ran.
            progress = progressBar.getMax();
        }
        progressBar.setProgress(progress);
    }

    /**
     * One AlphaAnimation instance runs on all three views, fading them from opaque to clear over
     * one second, and onAnimationEnd then sets them to GONE so they stop taking space.
     */
    private void setRedCionOutAnim() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);//建立一个AlphaAnimation对象alpha，透明度起始为1，结束为0
        alpha.setDuration(1000);//设置动画的长度为1秒
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewRedCoin.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textViewRedCoin.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ViewRedCoin.startAnimation(alpha);
        progressBar.startAnimation(alpha);
        textViewRedCoin.startAnimation(alpha);
    }

    public void showCoinValue(int coinValue) {//显示返回的金币数
        // Replaces the coin icon with "+" and the amount, e.g. 5 shows "+5", and schedules the
        // fade two seconds later.
        upDateGetCoinPro.sendEmptyMessageDelayed(WHAT_END, 2 * 1000);
        imageViewRedCoin.setVisibility(View.GONE);
        textViewRedCoin.setVisibility(View.VISIBLE);
        textViewRedCoin.setText("+" + coinValue);
    }

    public void showCoinValueError() {//获取金币失败
        // On failure the badge still fades after the same two seconds, without an amount being
        // shown.
        upDateGetCoinPro.sendEmptyMessageDelayed(WHAT_END, 2 * 1000);
    }
}
