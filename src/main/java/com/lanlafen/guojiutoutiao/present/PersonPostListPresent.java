/*
 * Backs the fragment that lists the signed-in user's own circle posts, or the posts they took part
 * in. It fetches pages into a PersonDetialAdapter and routes taps on rows to the post, video,
 * shared article and ad screens. It also builds share content for the dialog and sends like
 * requests. The refresh methods patch items already in the adapter and then redraw it. Call
 * getCircleAdapter before getCircleList or any click, because every callback works through the
 * circleAdapter field. setType chooses which endpoint the next load uses.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleListBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.net.entity.circle.ReplyLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPlayActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.PersonDetialAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.PersonPostListFragment;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonPostListPresent extends XPresent<PersonPostListFragment> implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {
    /**
     * 1-based page number of the last page requested; load-more raises it before the request and
     * lowers it again if the request fails.
     */
    private int page = 1;
    private PersonDetialAdapter circleAdapter;
    /**
     * Default empty, so loads made before setType use the participated-posts endpoint, not "new".
     */
    private String order = "";
    private SharePopDialog sharePopDialog;
    private ShareModel shareModel;
    private PlatformShareManager platformShareManager;
    private String  name="";
    /**
     * Builds a new empty adapter and registers this presenter as its row and child-view click
     * listener. Each call replaces the field, so later loads and clicks act only on the most
     * recently returned adapter.
     */
    public PersonDetialAdapter getCircleAdapter() {
        ArrayList<CircleItem> list = new ArrayList<>();
        circleAdapter = new PersonDetialAdapter(getV().getActivity(), list);
        circleAdapter.setOnItemClickListener(this);
        circleAdapter.setOnItemChildClickListener(this);
        return circleAdapter;
    }

    /**
     * Only stores values; nothing reloads until getCircleList is called.
     */
    public void setType(String order,String name) {
        this.order = order;
        this.name=name;

    }

    /**
     * Loads one page of ten posts: isDrow true replaces the list from page 1, false appends the
     * next page.
     */
    public void getCircleList(final boolean isDrow) {
        // A pull-down resets to 1; otherwise the pre-increment both advances the field and uses
        // the new value, e.g. 2 becomes 3 and page 3 is requested.
        page = isDrow ? 1 : ++page;
        RequestParams params = null;
        // Exactly "new" selects the user's own posts; any other value, including the empty
        // default, selects posts they took part in.
        if (order.equals("new")) {
            params = new RequestParams("com.api.circle.myPost");
        } else {
            params = new RequestParams("com.api.circle.myParticipatedPost");
        }

        // The current user id is sent both as the requester and as the post owner.
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("post_user_id", UserCenter.getCcr_id());
        params.setData("page", page + "");
        params.setData("limit", "10");
        Api.getGankService().getPersonPostList(params.getParamsString())
                .compose(XApi.<BaseModel<CircleListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleListBean>>getScheduler())
                .compose(getV().<BaseModel<CircleListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getContext(), error.getmsg());
                        // Only a failed load-more rolls back the page, so the next attempt asks
                        // for the same page again; a failed refresh leaves page at 1.
                        if (!isDrow) {
                            page--;
                            circleAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<CircleListBean> baseModel) {
                        // The ApiSubscriber chain reports errors through onFail, but a response
                        // with no data or no item list still reaches the else branch below and
                        // ends paging.
                        CircleListBean listBean = baseModel.getData();

                        // A refresh tells the view the pull-down is done, then swaps in the new
                        // list; load-more appends to the current rows.
                        if(listBean!=null&&listBean.item != null) {
                            ArrayList<CircleItem> item = listBean.item;
                            if (isDrow) {
                                getV().dropDown();
                                circleAdapter.setNewData(item);
                            } else {
                                circleAdapter.addData(item);
                            }
                            // The adapter count minus one is compared with the server total, and
                            // an empty page always ends paging. Example: total 25 and adapter
                            // count 21 means 20 is below 25, so more can load; at count 26, 25 is
                            // not below 25 and paging ends.
                            if (circleAdapter.getItemCount() - 1 < listBean.count &&  item.size() != 0) {
                                circleAdapter.loadMoreComplete();
                            } else {
                                circleAdapter.loadMoreEnd();
                            }
                        }else {
                            // No data at all is treated as the end of the list.
                            circleAdapter.loadMoreEnd();
                        }
                        // Shows the empty background whenever the adapter has no rows after the
                        // response, whether or not this page added items.
                        if(circleAdapter!=null&&circleAdapter.getItemCount() <= 0){
                            getV().shwNoDataBg(true);
                        }else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data, so the item matches the tapped row only while the
        // list is unchanged.
        CircleItem circleItem=circleAdapter.getItem(position);
        switch (view.getId()) {
            //点赞
            case R.id.view_like:
                // Sends the opposite of the current state: "1" (liked) sends "0", and an empty or
                // any other value sends "1".
                if(!TextUtils.isEmpty(circleItem.pl_is_good)&&circleItem.pl_is_good.equals("1")){
                    ReplyLike(circleItem.ccp_id, "0",position);
                }else {
                    ReplyLike(circleItem.ccp_id, "1",position);
                }
                break;
            //分享朋友圈
            case R.id.view_share:
                shareItem(circleItem);
                break;
            //用户头像
            case R.id.iv_ccr_avater:
                gotoDetial(circleItem);
                break;
            //跳视频页，之后继续检查分享的资讯
            case R.id.view_play:
                // Uses the first photo as the video cover, or an empty cover when the post has no
                // photos.
                if(circleItem.getPhotoList().size()!=0) {
                    gotoVideoPlay(circleItem.ccp_video,circleItem.getPhotoList().get(0));
                }else {
                    gotoVideoPlay(circleItem.ccp_video,"");
                }
            //跳转分享的资讯详情
            case R.id.view_share_medai:
                // The play case above has no break, so after the video opens, control continues
                // here and also opens the shared article whenever one is attached.
                if (circleItem.getShareMediaItem() != null) {
                    jumpDetailsPage(circleItem.getShareMediaItem());
                }
                break;
            //跳转详情
            case R.id.view_comment:
                gotoDetial(circleItem);
                break;
            default:
                break;
        }
    }
    /**
     * 跳转详情页
     *
     * @param mediaItem
     */
    private void jumpDetailsPage(MediaItem mediaItem) {
        // The existing comment lists the type codes; type 1 matches a branch that launches
        // nothing.
        int itemType = mediaItem.getFp_ait_type();//资讯类型，0腾讯资讯，1视频，2酒水信息，3广告
        String id = mediaItem.fp_id;
        // For type 0, a source type of exactly "2" opens the H5 web screen with the link from
        // setNumberLink; any other source opens the native detail screen by id.
        if (itemType == 0) {//0腾讯资讯
            String url = mediaItem.fp_source_type;
            if (!TextUtils.isEmpty(url) && url.equals("2")) {
                Intent webIntent = new Intent(getV().getActivity(), InforDetailsH5Activity.class);
                String fp_origin_url =mediaItem.setNumberLink();
                webIntent.putExtra("url", fp_origin_url);
                webIntent.putExtra("action", 1002);//网页类型1001广告页面1002资讯类
                webIntent.putExtra("title", mediaItem.fp_title);
                webIntent.putExtra("imageUrl", mediaItem.getBgUserListbg());
                webIntent.putExtra("detial_data", mediaItem);
                getV().startActivity(webIntent);

            } else {
                Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", itemType + "");
                intent.putExtra("detial_data", mediaItem);
                getV().startActivity(intent);
            }
        } else if (itemType == 1) {
        } else if (itemType == 2) {// 2酒水信息
            // Type 2 goes to the same native detail screen as a non-web type 0, passing the type
            // as a string.
            Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", mediaItem.fp_ait_type + "");
            intent.putExtra("detial_data", mediaItem);
            getV().startActivity(intent);
        } else if (itemType == 3) {//广告
            // A type 3 item with an attached ad record follows that ad's own routing; without one,
            // its origin URL opens in the plain web screen.
            if (mediaItem.homeAdvertItem != null) {
                onAdJump(mediaItem.homeAdvertItem);
            } else {
                Intent intent = new Intent(getV().getActivity(), ShowWebActivity.class);
                intent.putExtra("url", mediaItem.fp_origin_url);
                intent.putExtra("title", mediaItem.fp_title);
                intent.putExtra("detial_data", mediaItem);
                getV().startActivity(intent);
            }
        }
    }
    /**
     * 广告跳转
     */
    private void onAdJump(MeaiaAdItemBean meaiaAdItemBean) {
        // Routing depends only on adr_way; a value that matches no branch leaves intent null, so
        // nothing opens.
        if(meaiaAdItemBean!=null){
            Map<String , String> map=new HashMap<>();
            Intent intent=null;
            String  adr_way=meaiaAdItemBean.adr_way;
            // "url" ads open in the web screen. The ad id is added as a query parameter to the ad
            // URL, which gets a "?" appended first. The same url, title, image and id are also
            // packed into a Bundle under "data".
            if(adr_way.equals("url")){
                intent=new Intent(getV().getActivity(), ShowWebActivity.class);
                map.put("ad_id",meaiaAdItemBean.adr_id);
                String  url=StringUtils.setWebWeiwUrl(meaiaAdItemBean.getAdvUrl()+"?",map);
                intent.putExtra("url",url);
                intent.putExtra("title","");
                intent.putExtra("detial_data",meaiaAdItemBean.getMediaItem());
                intent.putExtra("action",1001);//网页类型1001广告页面1002资讯类
                Bundle bundle=new Bundle();
                bundle.putString("title",meaiaAdItemBean.adr_title);
                bundle.putString("imageUrl", meaiaAdItemBean.getBgImageUrl());
                bundle.putString("url",url);
                bundle.putString("ad_id",meaiaAdItemBean.adr_id);
                intent.putExtra("data",bundle);
            }else if(adr_way.equals("content")){
                // "content" ads pass the ad description and creation time to the advertising
                // screen for display.
                intent=new Intent(getV().getActivity(), AdvertisingActivity.class);
                intent.putExtra("data",meaiaAdItemBean.getAdr_desc());
                intent.putExtra("type","content");
                intent.putExtra("time",meaiaAdItemBean.adr_create_time);
            }else if(adr_way.equals("detail")){
                // For "detail", a goods record is filled with the product id, but control then
                // opens the fixed shop page in an external browser and returns before any intent
                // starts.
                GoodsBean goodsBean=new GoodsBean();
                goodsBean.setSim_desc_content("");
                goodsBean.setDsp_id("");
                goodsBean.setSim_name("");
                goodsBean.setSim_photo("");
                goodsBean.setSim_id(meaiaAdItemBean.adr_product_id);
                String shopLink="http://www.shop.example/consume.html";
                JumpAppUtils.jumapBrowser(shopLink);
                return;
            }else if(adr_way.equalsIgnoreCase("shop")){
                // "shop" is compared without regard to case, unlike the other ways, and also
                // leaves through the external browser.
                String shopLink="http://www.shop.example/consume.html";
                JumpAppUtils.jumapBrowser(shopLink);
                return;
            }
            if(intent!=null) {
                getV().getActivity().startActivity(intent);
            }
        }
    }
    /**
     * Both the avatar and the comment taps come here, as does a tap on the row itself; the detail
     * screen receives a PostInfo copy rather than the adapter item.
     */
    public void gotoDetial(CircleItem  circleItem) {
        Intent intent=new Intent(getV().getActivity(), CircleDetialActivity.class);
        intent.putExtra("data",getPostInfo(circleItem));
        getV().startActivity(intent);
    }
    private void gotoVideoPlay(String videoUrl, String imageUrl) {
        // Refuses to open the player for a null or empty URL and shows a toast instead.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast(getV().getActivity(), "视屏连接出错无法播放");
            return;
        }
        Intent intent = new Intent(getV().getActivity(), VideoPlayActivity.class);
        intent.putExtra("vedio_url", videoUrl);
        intent.putExtra("vedio_img", imageUrl);
        getV().startActivity(intent);
    }
    /**
     * Copies the post fields one by one into a new PostInfo. Any field added to the detail screen
     * must also be copied here, or it arrives unset.
     */
    private PostInfo getPostInfo(CircleItem circleItem){
        PostInfo postInfo=new PostInfo();
        postInfo.at_user_id=circleItem.at_user_id;
        postInfo.at_user_name=circleItem.ccp_user_name;
        postInfo.ccp_bad_count=circleItem.ccp_bad_count;
        postInfo.ccp_city_name=circleItem.ccp_city_name;
        postInfo.ccp_comment_count=circleItem.ccp_comment_count;
        postInfo.ccp_content=circleItem.ccp_content;
        postInfo.ccp_create_time=circleItem.ccp_create_time;
        postInfo.ccp_good_count=circleItem.ccp_good_count;
        postInfo.ccp_id=circleItem.ccp_id;
        postInfo.ccp_post_pic=circleItem.ccp_post_pic;
        postInfo.ccp_province_name=circleItem.ccp_province_name;
        postInfo.ccp_reprint_count=circleItem.ccp_reprint_count;
        postInfo.ccp_sex=circleItem.ccp_sex;
        postInfo.ccp_stt=circleItem.ccp_stt;
        postInfo.ccp_user_id=circleItem.ccp_user_id;
        postInfo.ccp_user_name=circleItem.ccp_user_name;
        postInfo.ccu_follow_status=circleItem.ccu_follow_status;
        postInfo.cpp_path=circleItem.cpp_path;
        postInfo.pl_is_good=circleItem.pl_is_good;
        postInfo.space_time=circleItem.space_time;
        postInfo.ccp_type=circleItem.ccp_type;
        postInfo.ccp_video=circleItem.ccp_video;
        postInfo.ccp_share_content=circleItem.ccp_share_content;
        return postInfo;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on the row opens the same post detail screen as the comment button.
        CircleItem circleItem = circleAdapter.getItem(position);
        gotoDetial(circleItem);
    }

    private void showShareDialog() {
        // The dialog is created once and reused. Its callback reads the shareModel field when a
        // target is picked, so it always shares the post most recently passed to shareItem.
        if (sharePopDialog == null) {

            sharePopDialog = new SharePopDialog(getV().getActivity());
            sharePopDialog.setShareCallback(new SharePopDialog.ShareCallback() {
                @Override
                public void sharingMethod(int sharePostion) {
                    if (shareModel != null) {
                        // Choice 0 shares to WeChat friends; any other position shares to Moments.
                        shareModel.setShareName(sharePostion == 0 ? Wechat.NAME : WechatMoments.NAME);
                        getShareModel(shareModel);
                    }
                }
            });
        }
        // setWineCircleGone runs after show on every call, which hides that option each time the
        // dialog opens.
        sharePopDialog.show();
        sharePopDialog.setWineCircleGone();
    }
    private void getShareModel(ShareModel shareModel) {
        // The share manager is created lazily once and given a null result listener, so share
        // outcomes are not reported here.
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            //发送结果 回调接口
            platformShareManager.setPlatformActionListener(null);
        }
        // A model without a URL is dropped silently; shareItem always sets one, so this only
        // guards other callers.
        if (shareModel != null && !TextUtils.isEmpty(shareModel.getUrl())) {
            platformShareManager.share(shareModel);
        }
    }

    private void shareItem(CircleItem circleItem ) {
        // The post text, with its mention details, is turned into share text; when that comes back
        // empty, a fixed promotional sentence is used instead.
        String content = StringUtils.setDataContext(circleItem.ccp_content, circleItem.at_user_name, circleItem.at_user_id);
        String text = TextUtils.isEmpty(content) ? "遇见不一样的酒友，品酒拼酒，约part，你想要的，小喝两杯APP全都有，快来加入我们寻找与你有缘的酒友吧！" : content;
        // The link points to the web page for this post id and is what getShareModel checks before
        // sharing.
        String url = "https://posts.example/?origin=h5#/postDetails?post_id=" + circleItem.ccp_id;
        shareModel =new ShareModel();
        shareModel.setText(text);
        shareModel.setTitle("国酒头条");
        shareModel.setUrl(url);
        // The first post photo becomes the thumbnail; posts without photos use the app's default
        // circle image.
        if (circleItem.getPhotoList().size() > 0) {
            shareModel.setImageUrl(circleItem.getPhotoList().get(0));
        } else {
            shareModel.setImageUrl(DataUtils.imageCircleUrl);
        }
        showShareDialog();
    }
    /**
     * 点赞
     *
     * @param post_id
     */

    public void ReplyLike(final String post_id, final String is_good, final int position) {
        // The item is taken by position when the request starts and kept for the callback, so the
        // result updates that object even if the rows shift meanwhile.
        final CircleItem likeItem = circleAdapter.getItem(position);
        RequestParams params=new RequestParams("com.api.circle.postLike");
        params.setData("post_id", post_id);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("is_good", is_good);
        Api.getGankService().getReplyLike(params.getParamsString())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getScheduler())
                .compose(getV().<BaseModel<ReplyLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReplyLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ReplyLikeBean> data) {
                        EventMessage mesErrorMessage = new EventMessage(4);
                        mesErrorMessage.setMesg(post_id);
                        // Example: with pl_is_good "1" and is_good "0", the item becomes "0". An
                        // item whose flag is empty always ends as "1", even when "0" was sent. The
                        // like count is not changed here; refreshLike adjusts counts when given
                        // the post id and new state.
                        if(!TextUtils.isEmpty(likeItem.pl_is_good)&&is_good.equals("0")){
                            likeItem.pl_is_good="0";
                            mesErrorMessage.setMesg1("0");
                        }else {
                            likeItem.pl_is_good="1";
                            mesErrorMessage.setMesg1("1");
                        }
                        // Posts event type 4 on the bus with the post id in mesg and the new state
                        // in mesg1, so any subscriber can sync its copy of this post.
                        BusProvider.getBus().post(mesErrorMessage);


                    }
                });
    }
    /**
     * 取消关注
     */
    private void CancelFollow(final String follow_user_id, final int position) {
        // Sends the cancel request with the current user and the followed user id. The position
        // argument is not used in the body.
        RequestParams params=new RequestParams("com.api.circle.cancelFollow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", follow_user_id);
        Api.getGankService().followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> data) {
                       FollowBean followBean= data.getData();
                       // Every loaded post by the same author gets the returned follow status, not
                       // just one row, and the whole list then redraws.
                       for (CircleItem circleItem:circleAdapter.getData()){
                           if(circleItem.ccp_user_id.equals(follow_user_id)){
                               circleItem.ccu_follow_status=followBean.followStatus;
                           }
                       }
                       circleAdapter.notifyDataSetChanged();
                    }

                });
    }
    /**
     * 刷新点赞状态
     * @param postId
     */
    public void refreshLike(String postId,String  isGood){
        // For each loaded post with this id, the flag is set and the count moved by one. Example:
        // count "12" with isGood "0" becomes "11" and flag "0"; any other isGood, including empty,
        // gives "13" and flag "1".
        for (CircleItem circleItem:circleAdapter.getData()){
            if(circleItem.ccp_id.equals(postId)){
                // ccp_good_count must hold a plain integer, or Integer.parseInt throws
                // NumberFormatException and the redraw below never runs.
                int p=Integer.parseInt(circleItem.ccp_good_count);
                if(!TextUtils.isEmpty(isGood)&&isGood.equals("0")){
                    circleItem.pl_is_good="0";
                    p=p-1;
                    circleItem.ccp_good_count=String.valueOf(p);
                }else {
                    circleItem.pl_is_good="1";
                    p=p+1;
                    circleItem.ccp_good_count=String.valueOf(p);
                }

            }

        }
        circleAdapter.notifyDataSetChanged();
    }
    /**
     * 刷新列表
     * @param  postId
     */
    public void refreshPost(String  postId){
        // Rebuilds the list without the given post id, keeping the others in order, and sets it as
        // the adapter's new data.
        ArrayList<CircleItem> list=new ArrayList<>();
        for (CircleItem circleItem:circleAdapter.getData()){
            if(!circleItem.ccp_id.equals(postId)){
                list.add(circleItem);
            }
        }
        circleAdapter.setNewData(list);
        // If removing the post emptied the list, page 1 is fetched again, which also shows the
        // empty background when the server has nothing.
        if(list.size()==0)
        getCircleList(true);
    }

    /**
     *  刷新评论
     * @param postId
     */
    public void refreshComment(String postId){
        for (CircleItem circleItem:circleAdapter.getData()){
            if(circleItem.ccp_id.equals(postId)){
                // Adds exactly one comment to each loaded post with this id; the stored count must
                // parse as an integer, or NumberFormatException is thrown.
                int  count=Integer.parseInt(circleItem.ccp_comment_count)+1;
                circleItem.ccp_comment_count=String.valueOf(count);
            }

        }
        circleAdapter.notifyDataSetChanged();
    }
}
