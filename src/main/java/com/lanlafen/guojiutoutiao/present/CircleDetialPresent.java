/*
 * Drives the circle post detail screen by turning each user action into a server request and
 * passing the result back to CircleDetialActivity. Every request follows one path: build a
 * RequestParams with a method name and fields, send it through Api.getGankService(), then apply
 * XApi's API transformer and scheduler. Most requests are also bound to the view's lifecycle
 * before they are subscribed. The post id set through setCurretData is shared by nearly every
 * call, and getCircleDetial and Pagereply share one page counter. Successful edits post an
 * EventMessage on the BusProvider bus, and several of them then reload the details.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleDetialBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostReplyBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.ReplyLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgReadBean;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class CircleDetialPresent extends XPresent<CircleDetialActivity> {
    /**
     * Id of the post on this screen. It is read by the detail, reply-paging, like, reply, delete
     * and bus-event code, so setCurretData must run before any of those calls. Tipoff and
     * PostRePrint take their post id as an argument instead.
     */
    private String mccp_id;
    /**
     * Created lazily the first time getShareModel runs, then reused for every later share from
     * this presenter.
     */
    private PlatformShareManager platformShareManager;
    /**
     * Page counter shared by getCircleDetial, which sets it to 1, and Pagereply, which moves it
     * forward or back. The first load-more after a detail load therefore asks for page 2.
     */
    private int page = 1;
    public void setCurretData(String mccp_id) {
        this.mccp_id = mccp_id;
    }

    /**
     * Character.toChars builds a surrogate pair for code points above 0xFFFF. For example, 0x1F600
     * becomes a two-char String, while 0x263A becomes a single char. An invalid code point makes
     * it throw IllegalArgumentException.
     */
    public String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    /**
     * Loads the post and its first page of replies (limit 10) in one request. Resetting the page
     * here keeps Pagereply's next load-more in step with what is shown.
     */
    public void getCircleDetial() {
        page = 1;
        RequestParams builder = new RequestParams("com.api.circle.postDetail");
        builder.setData("post_id", mccp_id);
        builder.setData("limit", 10);
        builder.setData("userId", UserCenter.getCcr_id());
        builder.setData("page", page);

        Api.getGankService().getCircleDetialInfo(builder.getParamsString())
                .compose(XApi.<BaseModel<CircleDetialBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleDetialBean>>getScheduler())
                .compose(getV().<BaseModel<CircleDetialBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleDetialBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both the pull-to-refresh and load-more indicators are stopped on either
                        // outcome, so neither stays spinning whichever one started this load.
                        getV().freshFinishfinsh();
                        getV().loadingFinishfinsh();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CircleDetialBean> circleDetialBeanBaseModel) {
                        getV().freshFinishfinsh();
                        getV().loadingFinishfinsh();
                        // Passes the response's data to the view as is. A failure is reported only
                        // through onFail's toast, and the view is left unchanged.
                        getV().showData(circleDetialBeanBaseModel.getData());
                    }
                });
    }

    /**
     * Loads replies 10 at a time. A refresh goes back to page 1; otherwise the counter moves
     * forward before the request is sent. If a load-more request fails, the counter steps back so
     * the next call asks for the same page again.
     */
    public void Pagereply( boolean isRefresh) {
        if(isRefresh){
            page=1;
        }else{
            page++;
        }
        // Captured so the failure callback can tell whether the shared counter has moved since
        // this request was sent.
        final int requestedPage = page;
        RequestParams builder = new RequestParams("com.api.circle.pagereply");
        builder.setData("post_id", mccp_id);
        builder.setData("userId", UserCenter.getCcr_id());
        builder.setData("limit", 10);
        builder.setData("page", page);
        Api.getGankService().getPostPageReply(builder.getParamsString())
                .compose(XApi.<BaseModel<PostReplyBean>>getApiTransformer())
                .compose(XApi.<BaseModel<PostReplyBean>>getScheduler())
                .compose(getV().<BaseModel<PostReplyBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<PostReplyBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Steps back only for a load-more, and only if no newer call has changed
                        // the counter in the meantime. For example, suppose page 3 is requested
                        // and fails while page is still 3: it returns to 2, so the next load-more
                        // asks for 3 again. A failed refresh (requestedPage 1) leaves page at 1.
                        // If a refresh has already set page to 1, the stale failure leaves it
                        // alone.
                        if (requestedPage > 1 && page == requestedPage) {
                            page--;
                        }
                        // Only the load-more indicator is stopped here. The refresh indicator is
                        // not touched in this method.
                        getV().loadingFinishfinsh();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<PostReplyBean> replyBeanBaseModel) {
                        // On success the loading dialog is hidden, not the load-more indicator,
                        // and the whole reply page goes to the view.
                        getV().hintLoging();
                        getV().PostPageReply(replyBeanBaseModel.getData());
                    }
                });
    }
    /**
     * Sends a like or unlike for the whole post, with the type value passed to the server as
     * is_good.
     */
    public void ReplyLike(String type) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.postLike");
        builder.setData("post_id", mccp_id);
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("is_good", type);

        Api.getGankService().getReplyLike(builder.getParamsString())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getScheduler())
                .compose(getV().<BaseModel<ReplyLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReplyLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ReplyLikeBean> replyLikeBeanBaseModel) {
                        // Event code 4 carries the post id and the same type string, so other
                        // screens holding this post can match the change.
                        EventMessage eventMessage=new EventMessage(4);
                        eventMessage.setMesg(mccp_id);
                        eventMessage.setMesg1(type);
                        BusProvider.getBus().post(eventMessage);
                        getV().hintLoging();
                        // The view is updated from the type that was sent rather than from the
                        // response body.
                        getV().ReplyLike(type);
                    }
                });
    }

    /**
     * Posts a reply to this post. The location, name and avatar of the current user come from
     * UserCenter. The id, touserId and name arguments identify the reply or user being answered,
     * and cpr_level is forwarded unchanged.
     */
    public void ReplyNew(String content,String cpr_level,String id,String touserId,String name) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.reply");
        builder.setData("cpr_post_id", mccp_id);
        builder.setData("cpr_province", UserCenter.getPveId());
        builder.setData("cpr_user_id", UserCenter.getCcr_id());
        builder.setData("cpr_city", UserCenter.getCityId());
        builder.setData("cpr_level", cpr_level);
        builder.setData("cpr_content", content);
        builder.setData("cpr_province_name", UserCenter.getPvename());
        builder.setData("cpr_city_name", UserCenter.getCityString());
        builder.setData("cpr_user_name", UserCenter.getCcr_name());
        builder.setData("cpr_reply_id", id);
        builder.setData("cpr_touser_id", touserId);
        builder.setData("cpr_touser_name", name);
        builder.setData("cpr_reply_pic", UserCenter.getCcr_avatar());
        builder.setData("cpr_sex", "男");

        // Goes through the same service method and response type as the post like, with only the
        // request's method name differing.
        Api.getGankService().getReplyLike(builder.getParamsString())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getScheduler())
                .compose(getV().<BaseModel<ReplyLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReplyLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                        // The send button is re-enabled on both outcomes, so a failed reply can be
                        // retried.
                        getV().setSendEnable();
                    }

                    @Override
                    public void onNext(BaseModel<ReplyLikeBean> replyLikeBeanBaseModel) {
                        // Event code 13 carries only the post id.
                        EventMessage eventMessage=new EventMessage(13);
                        eventMessage.setMesg(mccp_id);
                        BusProvider.getBus().post(eventMessage);
                        getV().hintLoging();
                        // The input is reset before the detail reload. That reload also resets the
                        // page counter, so any replies paged in earlier are replaced by the first
                        // page.
                        getV().setInitialization();
                        getV().setSendEnable();
                        //刷新详情数据
                        getCircleDetial();
                    }
                });
    }

    /**
     * Likes a single reply, identified by id. No bus event is posted, and the screen is refreshed
     * only through the detail reload on success.
     */
    public void ReplyLikewe(String id) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.replyLike");
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("reply_id", id);

        Api.getGankService().ReplyLikewe(builder.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {

                        getV().hintLoging();
                        //刷新详情数据
                        getCircleDetial();
                    }
                });
    }

    /**
     * Reports a post using the post_id argument rather than the stored post id. The type and
     * content arguments are sent as tpo_type and tpo_content.
     */
    public void Tipoff(String post_id, String type, String content) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.tipoff");
        builder.setData("post_id", post_id);
        builder.setData("tpo_type", type);
        builder.setData("tpo_content", content);
        builder.setData("tip_user", UserCenter.getCcr_id());

        Api.getGankService().Tipoff(builder.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        getV().hintLoging();
                        // On success a fixed thank-you toast is shown, and nothing on the screen
                        // changes.
                        ToastUtils.showToast(getV(),"谢谢您的举报我们会尽快处理");
                    }
                });
    }

    /**
     * Deletes the current post on behalf of the current user.
     */
    public void PostDel() {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.postDel");
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("post_id", mccp_id);

        Api.getGankService().PostDel(builder.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        // Event code 2 with the post id is posted before the activity finishes, so
                        // listeners can drop the post while this screen closes.
                        EventMessage eventMessage=new EventMessage(2);
                        eventMessage.setMesg(mccp_id);
                        BusProvider.getBus().post(eventMessage);
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),"该帖子已删除!");
                        getV().finish();
                    }
                });
    }
    /**
     * Fire-and-forget: there is no loading dialog, and both callbacks are empty, so neither
     * success nor failure is shown to the user.
     */
    public void PostRePrint(String post_id) {
        RequestParams builder = new RequestParams("com.api.circle.postRePrint");
        builder.setData("post_id", post_id);
        builder.setData("user_id", UserCenter.getCcr_id());

        Api.getGankService().PostRePrint(builder.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {

                    }
                });
    }


    /**
     * Shares only when the model is non-null and has a non-empty URL. In any other case it returns
     * without feedback. The listener is set to null once, when the manager is created.
     */
    public void getShareModel(ShareModel model) {
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(null);
        }
        if (model != null && !TextUtils.isEmpty(model.getUrl())) {
            platformShareManager.share(model);
        }
    }


    /**
     * 取消关注
     */
    public void CancelFollow(final String id) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.cancelFollow");
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("follow_user_id", id);
        Api.getGankService().followUser(builder.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        // Event code 3 carries the followed user's id and the server's
                        // followStatus, matching what Follow posts, so listeners treat both the
                        // same way.
                        EventMessage eventMessage=new EventMessage(3);
                        eventMessage.setMesg(id);
                        eventMessage.setMesg1(followBeanBaseModel.getData().followStatus);
                        BusProvider.getBus().post(eventMessage);
                        getV().hintLoging();
                        // The view gets the status from the response body rather than an assumed
                        // value, so the server's answer decides the button state.
                        getV().setFollowRes(followBeanBaseModel.getData().followStatus);
                    }
                });
    }

    /**
     * 关注
     */
    public void Follow(final  String id) {
        getV().showLoging();
        RequestParams builder = new RequestParams("com.api.circle.follow");
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("follow_user_id", id);
        Api.getGankService().followUser(builder.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        EventMessage eventMessage=new EventMessage(3);
                        eventMessage.setMesg(id);
                        eventMessage.setMesg1(followBeanBaseModel.getData().followStatus);
                        BusProvider.getBus().post(eventMessage);
                        getV().hintLoging();
                        // As in CancelFollow, followStatus is read from getData() with no null
                        // check, here and in the event above.
                        getV().setFollowRes( followBeanBaseModel.getData().followStatus);
                    }
                });
    }
    /**
     * 设置已读
     */
    public void setRead(String pushId) {
        RequestParams builder = new RequestParams("com.api.v1.circle.setPushRead");
        builder.setData("user_id", UserCenter.getCcr_id());
        builder.setData("push_id", pushId);
        builder.setData("type", 1);
        // Unlike the other requests, this one is not bound to the view's lifecycle, so it is not
        // tied to the activity's lifetime. Both callbacks are empty, so the result is never shown.
        Api.getGankService().setMsgRead(builder.getParamsString())
                .compose(XApi.<BaseModel<MsgReadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MsgReadBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<MsgReadBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<MsgReadBean> msgReadBeanBaseModel) {

                    }
                });
    }
}
