/*
 * Builds a post for a circle feed from text with emoji and @mentions, plus one kind of attachment:
 * up to nine images, one video of at most 15 seconds, or a shared item passed in the intent.
 * initData reads the intent extras and wires the image grid, the text watcher, the emoji panel
 * toggle and a keyboard-height listener. initPublishView then decides which attachment area is
 * shown. Picker results arrive in onActivityResult and update img_list, videoPath or the mention
 * list and map, and showSend is rerun after each change to enable or disable the send button.
 * Sending hands everything to a shared CirclePbContentPresent and closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.utils.BitmapUtils;
import com.lanlafen.guojiutoutiao.net.entity.circle.FAItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.present.CirclePbContentPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.ContentImageAdapter;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.SelectFaceHelper;
import com.lanlafen.guojiutoutiao.ui.view.pop.PublishSelectCallBack;
import com.lanlafen.guojiutoutiao.ui.view.pop.Reportns;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.AnimationUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CirclePublishActivity extends XActivity {
    /**
     * Request codes that tell picker results apart in onActivityResult; ATTENTION_REQUEST (102) is
     * declared further down.
     */
    private  static final int PICTURE_REQUEST=100;
    private static final int VIDEO_REQUEST=101;

    /**
     * Folder where SavePicThread writes video thumbnail JPEGs.
     */
    private String videoImgPathRoot= UserCenter.getRecordFileFolder()+"/vedio_img";
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    @BindView(R.id.myGridView)
    NoScrollGridView myGridView;
    @BindView(R.id.iv_tphoto)
    View iv_tphoto;
    @BindView(R.id.ivsd_zdws)
    View activityRootView;
    @BindView(R.id.view_share)
    View view_share;
    @BindView(R.id.tv_share_title)
    TextView tv_share_title;
    @BindView(R.id.img_share_photo)
    ImageView img_share_photo;

    @BindView(R.id.view_video)
    View view_video;

    @BindView(R.id.llpozas)
    View addFaceToolView;


    @BindView(R.id.ssdaw)
    View llajwef;

    @BindView(R.id.img_video)
    ImageView img_video;

    @BindView(R.id.ed_release)
    EditText ed_release;

    @BindView(R.id.img_right)
    ImageView img_right;

    @BindView(R.id.tv_addres)
    TextView tv_addres;

    @BindView(R.id.iv_chark)
    ImageView iv_chark;

    @BindView(R.id.view_fasdwa)
    View view_fasdwa;
    @BindView(R.id.iv_hasdwl)
    ImageView iv_fasdwa;

    private ContentImageAdapter imageAdapter;
    /**
     * Message codes handled by handler: DFD shows the emoji panel, and InitVideo_Thumb delivers
     * the saved thumbnail path.
     */
    private final int DFD=400;
    private final int InitVideo_Thumb=200;
    private boolean isVisbilityFace;//是否显示表情控件
    /**
     * Whether location is attached to the post; iv_chark toggles it and it is passed first to
     * every publish call. Starts on.
     */
    private boolean Positioning=true;
    private CirclePbContentPresent contentPresent;
    private Reportns reportns;
    /**
     * Selected images. The picker result replaces the whole list, the adapter delete callback
     * removes entries, and its size feeds showSend.
     */
    private List<LocalMedia> img_list=new ArrayList<>();
    private MediaItem share_content;
    /**
     * Empty means no video. A non-empty path takes priority over every other mode in
     * initPublishView and in the send dispatch.
     */
    private String videoPath="";
    private MeaiaDataBean.MeaiaDataItemBean item_data_detial;
    /**
     * Stays empty until SavePicThread finishes saving; a send before then passes the empty string.
     */
    private String videoPathImg="";
    /**
     * Compared with "yes" to choose detail-share mode. It defaults to "" so equals never runs on
     * null.
     */
    private String is_commen_list_detial="";


    /**
     * The list and the map hold the same mention names and are updated together: the list keeps
     * insertion order and the map gives each name its bean. Both go to the presenter.
     */
    private ArrayList<String> popedtatalist= new ArrayList<>();// @提示广场
    private HashMap<String,FAItemBean> popedtatamap= new HashMap<>();// @提示广场

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        AndroidWorkaround.assistActivity(this);
        // getStringExtra gives null when the extra is absent; TextUtils.isEmpty treats null as no
        // video, the same as "".
        videoPath=getIntent().getStringExtra("vedio_path");
        share_content= (MediaItem) getIntent().getSerializableExtra("share_data");
        if(getIntent().getStringExtra("is_commen_list_detial")!=null)
            is_commen_list_detial=getIntent().getStringExtra("is_commen_list_detial");

        item_data_detial= (MeaiaDataBean.MeaiaDataItemBean) getIntent().getSerializableExtra("share_data_detial");

        // Starts disabled; initPublishView ends with showSend, which sets the real state.
        img_right.setEnabled(false);
        initPublishView();
        tv_addres.setText(UserCenter.getPvename()+" "+UserCenter.getCityString());

        imageAdapter=new ContentImageAdapter(this, UIUtils.setScreenWidth(this));
        // Deleting removes the image at that position and rechecks the send state, so removing the
        // last image while the text is empty disables sending.
        imageAdapter.setDeleteMap(new ContentImageAdapter.SetOnBitmapDelete() {
            @Override
            public void onDelete(int position) {
                img_list.remove(position);
                imageAdapter.notifyDataSetChanged();
                showSend(ed_release.getText().toString().trim());
            }
        });
        myGridView.setAdapter(imageAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to img_list.size() is the cell after the last image; for
                // example, with 3 images a tap on index 3 opens the picker. It is ignored in share
                // mode.
                if(share_content==null&&i==img_list.size()) {
                    showPublishSelect();
                }
            }
        });


        // Touching the text field closes the emoji panel. Returning false lets the EditText still
        // handle the touch for focus and cursor placement.
        ed_release.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVisbilityFace=false;
                addFaceToolView.setVisibility(View.GONE);
                return false;
            }
        });
        ed_release.addTextChangedListener(new MyTextWatcher());

        view_fasdwa.setOnClickListener(new View.OnClickListener() {
            private TranslateAnimation showToViewLocation;

            @Override
            public void onClick(View v) {
                // The helper is created on the first tap. Each selected face code becomes a string
                // through getEmojiStringByUnicode and is appended at the end of the text, not at
                // the cursor.
                if (mFaceHelper==null){
                    mFaceHelper=new SelectFaceHelper(CirclePublishActivity.this, addFaceToolView);
                    mFaceHelper.setFaceOpreateListener(new SelectFaceHelper.OnFaceOprateListener() {
                        @Override
                        public void onFaceSelected(int faceCode) {
                            ed_release.append(getEmojiStringByUnicode(faceCode));
                        }

                        @Override
                        public void onFaceDeleted() {
                        }
                    });
                }
                if (isVisbilityFace){//如果选择表情的动画显示着
                    iv_fasdwa.setImageResource(R.drawable.facenew);
                    isVisbilityFace=false;
                    addFaceToolView.setVisibility(View.GONE);
                    showToViewLocation = AnimationUtil.showToViewLocation();
                    addFaceToolView.setAnimation(showToViewLocation);
                    // Closing the panel brings the soft keyboard back for typing.
                    CommonUtils.showSoftInput(ed_release.getContext(),ed_release);
                }else{
                    iv_fasdwa.setImageResource(R.drawable.keyboardicon);
                    //隐藏软键盘
                    CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
                    isVisbilityFace=true;
                    // The keyboard is hidden first; the panel itself appears 50 ms later through
                    // the DFD case of handler.
                    handler.sendEmptyMessageDelayed(DFD,50);
                }
            }
        });

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A gap of more than 150 px between the root view and activityRootView is taken as
                // the soft keyboard being open. For example, root 1920 and view 1100 gives 820, so
                // the toolbar llajwef shows with the face icon. Otherwise the toolbar stays only
                // while the emoji panel is open.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 150) {
                    llajwef.setVisibility(View.VISIBLE);
                    iv_fasdwa.setImageResource(R.drawable.facenew);
                } else {
                    if (isVisbilityFace) {
                        llajwef.setVisibility(View.VISIBLE);
                        iv_fasdwa.setImageResource(R.drawable.keyboardicon);
                    } else
                        llajwef.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Drops a mention from popedtatalist and popedtatamap when the text removed by an edit
     * contains "@".
     */
    class MyTextWatcher implements TextWatcher {
        String delete="";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the count characters about to be replaced, starting at start. Deleting a
            // selection "@Tom " stores "@Tom ", and onTextChanged then strips it to "Tom" and
            // removes that mention.
            if(count>=1) {
                delete = s.toString().substring(start, count + start);
            }else{
                delete = "";
            }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(delete.contains("@")){
                String name= delete.replace("@","").trim();
                if(popedtatalist.contains(name)){
                    popedtatalist.remove(name);
                    popedtatamap.remove(name);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty after trim, so it alone does not enable
            // sending.
            String content=s.toString().trim();
            showSend(content);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_publish;
    }
    public static final int ATTENTION_REQUEST=102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves all state as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICTURE_REQUEST:
                            // The picker was opened with the current selection preselected, so it
                            // returns the full new selection and img_list is replaced, not
                            // appended to.
                            img_list=PictureSelector.obtainMultipleResult(data);
                            showSend(ed_release.getText().toString().trim());
                            imageAdapter.setDataList(img_list);
                            imageAdapter.notifyDataSetChanged();
                    break;
                case VIDEO_REQUEST:
                         List<LocalMedia>local_list=PictureSelector.obtainMultipleResult(data);
                         // Only the first picked item is used.
                         String patch=local_list.get(0).getPath();
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(patch);
                        // Duration is read in milliseconds and integer-divided by 1000, so 15999
                        // ms gives 15 and is accepted, while 16000 ms gives 16 and is rejected
                        // with a toast.
                        int length = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/1000;
                        // Errors from releasing the retriever are ignored.
                        try { retriever.release(); } catch (Exception e) { }
                        if(length<=15) {
                            videoPath = patch;
                            // Rebuilds the screen in video mode and creates the thumbnail.
                            initPublishView();
                        }
                        else
                            ToastUtils.showToast(this,"请选择小于15秒视频");
                    break;

                case ATTENTION_REQUEST:
                    FAItemBean popa_bean= (FAItemBean) data.getSerializableExtra("data");
                        // A name already in the map is ignored, so each person is mentioned only
                        // once.
                        if(!popedtatamap.containsKey(popa_bean.ccr_name)){
                            popedtatamap.put(popa_bean.ccr_name,popa_bean);
                            popedtatalist.add(popa_bean.ccr_name);
                            String capacity="@"+popa_bean. ccr_name+" ";
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            // "@name " is inserted at the cursor as a span drawn as a blue bitmap,
                            // and the cursor is then moved to the end of the text.
                            builder.append(setClickableSpan(capacity));
                            int index =ed_release.getSelectionStart();
                            Editable edit_text = ed_release.getText();
                            edit_text.insert(index , builder);
                            String release_content= ed_release.getText().toString();
                            ed_release.setSelection(release_content.length());
                        }
                    break;

            }
        }
    }

    /**
     * 退出
     */
    public void imgBack(){
        finish();
    }

    /**
     * Single handler for the six bound click targets, dispatched by view id.
     */
    @OnClick({R.id.iv_tphoto,R.id.img_right,R.id.iv_chark,R.id.img_video,R.id.img_video_delete,R.id.iv_hasdwl})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_video_delete:
                if(!TextUtils.isEmpty(videoPath)){
                    videoPath="";
                    initPublishView();
                }
                break;
            case R.id.iv_tphoto:
                    showPublishSelect();
                break;
            case R.id.img_video:
                    CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
                    // Plays the current video through the picker's external player.
                    PictureSelector.create(this).externalPictureVideo(videoPath);
                break;
            case R.id.iv_hasdwl:
                    CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
                    Intent intent=new Intent(this,MyAttentionctivity.class);
                    intent.putExtra("select_type","publish");
                    // 102 equals ATTENTION_REQUEST, so the chosen person comes back through that
                    // case of onActivityResult.
                    startActivityForResult(intent,102);
                break;
            case R.id.img_right:
                    CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
                    // Dispatch follows the same priority as initPublishView: video, then
                    // share_content, then detail share when the flag is "yes", otherwise text with
                    // images.
                    if(!TextUtils.isEmpty(videoPath)){
                                    contentPresent.gotoPublishVideo(Positioning,videoPathImg,videoPath,ed_release.getText().toString().trim(),popedtatalist,popedtatamap);
                    }else{
                        if(share_content!=null){
                            contentPresent.gotoPublishShare(Positioning,share_content,ed_release.getText().toString().trim(),popedtatalist,popedtatamap);
                        }else {
                            if(is_commen_list_detial.equals("yes")){
                                // Clears ic_cl_content on the passed item before the detail share
                                // is sent.
                                item_data_detial.ic_cl_content="";
                                contentPresent.gotoPublishDetialShare(Positioning,item_data_detial,ed_release.getText().toString().trim(),popedtatalist,popedtatamap);
                            }else
                                contentPresent.gotoPublishInfo(Positioning,img_list,ed_release.getText().toString().trim(),popedtatalist,popedtatamap);
                        }

                    }
                    // The toast and finish follow the presenter call directly in this method.
                    ToastUtils.showToast(this,"发送成功");
                    finish();
                break;
            case R.id.iv_chark:
                // Off shows a placeholder label; on restores the province and city from
                // UserCenter.
                if(Positioning){
                    Positioning=false;
                    tv_addres.setText("所在位置");
                    iv_chark.setImageResource(R.drawable.uncheckne);
                }else{
                    Positioning=true;
                    tv_addres.setText(UserCenter.getPvename()+" "+UserCenter.getCityString());
                    iv_chark.setImageResource(R.drawable.chserr);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.hardKeyboardHidden==Configuration.HARDKEYBOARDHIDDEN_NO) { //硬键盘可用时隐藏工具栏
            llajwef.setVisibility(View.GONE);
        }else if(newConfig.hardKeyboardHidden==Configuration.HARDKEYBOARDHIDDEN_YES){
            llajwef.setVisibility(View.VISIBLE);
        }
    }

    private SelectFaceHelper mFaceHelper;
    @Override
    public Object newP() {
        return null;
    }

    private void initPublishView(){
        // The shared instance has its context reset to this activity on every call. This runs from
        // initData and again whenever a video is picked or deleted.
        contentPresent=CirclePbContentPresent.getInstance();
        contentPresent.setContext(this);
        if(!TextUtils.isEmpty(videoPath)){
            iv_tphoto.setVisibility(View.GONE);
            view_video.setVisibility(View.VISIBLE);
            myGridView.setVisibility(View.GONE);
            initVideo();
        }else if(share_content!=null){
            iv_tphoto.setVisibility(View.GONE);
            view_share.setVisibility(View.VISIBLE);
            initShareContent();
        }else if(is_commen_list_detial.equals("yes")){
            iv_tphoto.setVisibility(View.GONE);
            view_share.setVisibility(View.VISIBLE);
            initDetislShareContent();
        }else{
            // Image mode shows the add button and grid and hides the video area; view_share is not
            // touched in this branch.
            iv_tphoto.setVisibility(View.VISIBLE);
            myGridView.setVisibility(View.VISIBLE);
            view_video.setVisibility(View.GONE);
        }
        showSend(ed_release.getText().toString().trim());
    }

    private void initVideo(){
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // setDataSource needs a non-empty path, so this only runs from the video branch of
            // initPublishView.
            media.setDataSource(videoPath);
            Bitmap initImg = media.getFrameAtTime();
            try { media.release(); } catch (Exception e) { }
                    // The thread receives the uncompressed frame; the next line reassigns only the
                    // local variable, so the thread keeps its own reference.
                    new SavePicThread(initImg).start();
                    initImg = BitmapUtils.comp(initImg, 540, 360);
                        int width = initImg.getWidth();
                        int height = initImg.getHeight();
                        RelativeLayout.LayoutParams params = null;
                        // A frame wider than tall gets a 180×140 dp box; a portrait or square
                        // frame gets 140×180 dp, centred in its parent.
                        if(width > height){
                            params = new RelativeLayout.LayoutParams(UIUtils.dp2px(180), UIUtils.dp2px(140));
                        }else{
                            params = new RelativeLayout.LayoutParams(UIUtils.dp2px(140), UIUtils.dp2px(180));
                        }
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    img_video.setLayoutParams(params);
                            img_video.setBackground(new BitmapDrawable(initImg));
    }

    /**
     * Writes the bitmap to a file named from the current milliseconds and posts its path as
     * InitVideo_Thumb. If saveMyBitmap returns false no message is sent, and videoPathImg keeps
     * its previous value.
     */
    class SavePicThread extends Thread{
            private Bitmap mBitmap;
                    public SavePicThread(Bitmap bitmap){
                        mBitmap = bitmap;
                    }
                        @Override
                        public void run() {
                            File f = new File(videoImgPathRoot);
                            if(!f.exists()){
                                f.mkdirs();
                            }
                                    UserCenter.getHintCatachFileFolder(videoImgPathRoot);
                            String s = System.currentTimeMillis() + "";
                                    f = new File(f, String.format("video_img-%s.jpg", s));
                            if(BitmapUtils.saveMyBitmap(mBitmap, f)){
                                Message msg = new Message();

                                msg.what = InitVideo_Thumb;
                                msg.obj = f.getAbsolutePath();
                                handler.sendMessage(msg);
                            }
                        }
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * looper; messages from SavePicThread are therefore handled on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
                switch (msg.what){
                    case InitVideo_Thumb:
                        videoPathImg= (String) msg.obj;
                        break;
                    case DFD:
                            addFaceToolView.setVisibility(View.VISIBLE);
                            TranslateAnimation showToViewLocation = AnimationUtil.moveToViewLocation();
                            addFaceToolView.setAnimation(showToViewLocation);
                        break;
            }
        }
    };

    /**
     * Shows the shared title and, when the background user list is non-empty, loads its first
     * entry, with the same placeholder for loading and error.
     */
    private void initShareContent(){
        tv_share_title.setText(share_content.fp_title);
                if(share_content.getBgUserList().length>0){
                    img_share_photo.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(img_share_photo,share_content.getBgUserList().length>0?share_content.getBgUserList()[0]:"",new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));
                }
    }

    /**
     * Detail share always shows the photo view and loads getImageBg with the same placeholder as
     * initShareContent.
     */
    private void initDetislShareContent(){
        tv_share_title.setText(item_data_detial.fp_title);
                    img_share_photo.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadNet(img_share_photo,item_data_detial.getImageBg(),new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));
    }

    public void showSend(String content){
            // Sending is disabled only when everything is empty: no images, blank text, no video,
            // no share_content and no item_data_detial. Any one of them enables it; for example, a
            // non-null item_data_detial alone is enough.
            if(img_list.size()<=0&&TextUtils.isEmpty(content)&&TextUtils.isEmpty(videoPath)&&(share_content==null)&&(item_data_detial==null)){
                    img_right.setImageResource(R.drawable.sendow);
                    img_right.setEnabled(false);
            }else{
                    img_right.setImageResource(R.drawable.send_presss);
                    img_right.setEnabled(true);
            }
    }

    private void showPublishSelect(){
        CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
        // With a video the menu offers shooting or choosing a video; with images only choosing
        // images; with neither, all three options.
        if(!TextUtils.isEmpty(videoPath)){
            reportns = new Reportns(this, new String[]{"拍摄视频","选择视频"}, 0);
        }else{
            if(img_list.size()>0){
                reportns = new Reportns(this, new String[]{"选择图片"}, 0);
            }else
                reportns = new Reportns(this, new String[]{"选择图片", "拍摄视频","选择视频"}, 0);
        }


        reportns.setOnPublishSelect(new PublishSelectCallBack() {
            @Override
            public void selectPhoto() {
                // Up to nine images, four per row, with the current img_list preselected. The
                // result returns as PICTURE_REQUEST.
                PictureSelector.create(CirclePublishActivity.this)
                        .themeStyle(R.style.picture_QQ_style)  //设置主题样式
                        .maxSelectNum(9)                      //设置最大张数
                        .imageSpanCount(4)                   //每行显示张数
                        .previewImage(true)                  //是否预览图片
                        .imageFormat(".png")                 //保存图片格式
                        .enableCrop(false)                              //是否裁剪
                        .compress(true)                               //是否压缩
                        .isDragFrame(true)
                        .selectionMedia(img_list)               //已选中图片
                        .forResult(PICTURE_REQUEST);
            }

            @Override
            public void openCammer() {
                // Both video options start another activity with extra_from "circle" and finish
                // this one; the text typed here is not put into those intents.
                Intent intent=new Intent(CirclePublishActivity.this,CircleRecordActivity.class);
                intent.putExtra("extra_from","circle");
                startActivity(intent);
                finish();
            }

            @Override
            public void selectVideo() {
                Intent intent=new Intent(CirclePublishActivity.this,VideoSelectActivity.class);
                intent.putExtra("extra_from","circle");
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * 根据unicode生成emoji表情
     * @param unicode
     * @return
     */
    private String getEmojiStringByUnicode(int unicode){
        // toChars returns a surrogate pair for code points above 0xFFFF, so 0x1F600 becomes a
        // two-char string.
        return new String(Character.toChars(unicode));
    }

    private SpannableString setClickableSpan(String content) {
        // The whole mention text is covered by one DynamicDrawableSpan that draws the rendered
        // bitmap. The characters stay in the Editable, so the watcher and the presenter still see
        // "@name ". EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        final Bitmap bmp = setDsynamicSpan(content);
                        SpannableString spanStr = new SpannableString(content);
                            spanStr.setSpan(new DynamicDrawableSpan() {
                                @Override
                                public Drawable getDrawable() {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
                                    bitmapDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                                    return bitmapDrawable;
                                }
                            },0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spanStr;
    }

    private Bitmap setDsynamicSpan(String content) {
                        Paint textPaint = new Paint();
                                textPaint.setColor(getResources().getColor(R.color.color_blue));
                                textPaint.setAntiAlias(true);
                                    textPaint.setTextSize(UIUtils.dp2px(17));
                                    Rect bounds = new Rect();
                        textPaint.getTextBounds(content, 0, content.length(), bounds);
                        // Width comes from measureText, which includes the trailing space, and
                        // height from the tight text bounds. The baseline sits at height −
                        // bounds.bottom: bounds top −40 and bottom 10 give a height of 50 and a
                        // baseline at 40, so descenders fit inside the bitmap.
                        int width = (int) textPaint.measureText(content);
                        int height = bounds.height();
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawText(content, bounds.left, height - bounds.bottom, textPaint);
                        return bitmap;
    }
}
