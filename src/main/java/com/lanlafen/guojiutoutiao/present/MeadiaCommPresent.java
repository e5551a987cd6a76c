/*
 * Runs a comment detail screen: one main comment followed by its replies, with replying, liking
 * and following. getInForAdapter must be called first. It stores the comment, its info id and its
 * caller-supplied position, and it builds the adapter that the other methods read. Item clicks set
 * the reply target (tousr_id, tousr_name) that setcommentInformation later sends. Child clicks put
 * following and liking behind a login check. After a reply, or a like on the main comment, an
 * event carrying the stored position is posted on RxBus, so subscribers elsewhere can update their
 * copy of this comment.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.RxBusImpl;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CommentBackBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommLikeItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaTagBean;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaCommActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaCommAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class MeadiaCommPresent extends XPresent<MeadiaCommActivity> implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Null until getInForAdapter runs; inputLike guards against that, but the request callbacks
     * assume it is set.
     */
    private MeadiaCommAdapter inForAdapter;
    /**
     * Stored by getInForAdapter and not read again in this class.
     */
    private MeaiaCommItemBean data;
    /**
     * fp_id is the info id sent with replies. rep_id is always the main comment's im_id. tousr_id
     * and tousr_name are the reply target; empty or null means the reply goes to the main comment
     * itself.
     */
    private String fp_id,rep_id,tousr_id,tousr_name;
    /**
     * The caller's position for this comment, echoed back in every RxBus event so the receiver
     * knows which entry changed.
     */
    private int positions;
    
    public MeadiaCommAdapter getInForAdapter(MeaiaCommItemBean data, int posoin,String fp_id) {
        this.data = data;
        this.fp_id = fp_id;
        this.positions=posoin;
        // Marks the passed comment as the main item (type 1) and inserts it at index 0 of its own
        // reply list, so the adapter shows and edits that same list.
        data.itemType = 1;
        rep_id = data.im_id;
        getV().setLikeImage(data.getIsLike());
        ArrayList<MeaiaCommItemBean> list=data.getCommYwcList();
        list.add(0, data);
        // With two replies the list becomes [main, separator, r1, r2]; with none it stays [main]
        // and the separator is added later by the first successful reply.
        if (list.size() > 1) {
            // separator item between the main comment and its replies
            list.add(1, new MeaiaCommItemBean(3));
        }
        inForAdapter = new MeadiaCommAdapter(list, getV());
        inForAdapter.setOnItemClickListener(this);
        inForAdapter.setOnItemChildClickListener(this);
        return inForAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MeaiaCommItemBean model = (MeaiaCommItemBean) adapter.getItem(position);
        int itemType = model.getItemType();
        // Type 1 (main comment) clears the target so the reply goes to the main comment. Type 2 (a
        // reply) targets that reply's author. The separator and any other type are ignored.
        switch (itemType) {
            case 1://回复
                tousr_id = "";
                tousr_name = "";
                getV().showEditTextBody("回复" + StringUtils.setPhoneData(model.ccr_nickname));
                break;
            case 2://自由评论评论
                tousr_id = model.ccr_id;
                tousr_name = model.ccr_nickname;
                String name = model.ccr_nickname;
                // The name is passed through setPhoneData only when the nickname equals the
                // username; otherwise the nickname is shown as is.
                if (model.ccr_nickname.equals(model.ccr_username)) {
                    name = StringUtils.setPhoneData(model.ccr_nickname);
                }
                getV().showEditTextBody("回复" + name);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MeaiaCommItemBean imModel = (MeaiaCommItemBean) adapter.getItem(position);
        if(imModel==null){
            return;
        }
        // Follow and both like views require login; jumpLoging opens the login screen and returns
        // false otherwise. Both like views make the same call, and report only runs the login
        // check.
        switch (view.getId()) {
            case R.id.tv_comm_attention:
                if(jumpLoging()){
                    setLikepublisher(imModel.ccr_id);//关注号主
                }
                break;
            case R.id.lin_like://点赞
                if(jumpLoging()){
                    setcommInforLike(imModel.getIsLike(), imModel.im_id, position,view);
                }
                break;
            case R.id.lin_like_f://点赞
                if(jumpLoging()){
                    setcommInforLike(imModel.getIsLike(), imModel.im_id, position,view);
                }
                break;
            case R.id.tv_report://举报
                jumpLoging();
                break;
            default:
                break;
        }

    }

    public void inputLike(View view){
        if(inForAdapter!=null){
            // Always likes the main comment at adapter index 0, so the position-0 branch in
            // setcommInforLike runs.
            MeaiaCommItemBean model = inForAdapter.getItem(0);
            setcommInforLike(model.getIsLike(), model.im_id, 0,view);
        }
    }

    private boolean jumpLoging(){
        if(!UserCenter.isLogIn()){
            // The activity itself serves as the Context for the login Intent.
            Intent login_in = new Intent(getV(), LogInActivity.class);
            getV().startActivity(login_in);
            return false;
        }else {
            return true;
        }
    }




    private void setLikepublisher(String publisher_id) {
        //publisher_id/ccr_id
        if(!UserCenter.isLogIn()){//登录
             return;
        }
        RequestParams params=new RequestParams("com.api.v1.likepublisher");
        params.setData("publisher_id",publisher_id);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getLikepublisher(
                        params.getParamsString()
                )
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        ToastUtils.showToast(getV(),"已关注");
                    }
                });
    }


    public void commentInformation(String content){
        // Empty text is rejected with a toast before the login check runs.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getV(),"评论内容不能为空");
            return;
        }
        setcommentInformation(content);
    }

    private void setcommentInformation(final String commContent) {
        if (!jumpLoging()) {// 登录
            return;
        }
        getV().showLoging();
        RequestParams params=new RequestParams("com.api.v1.info.comment");
        params.setData("info_id", fp_id);
        params.setData("usr_id", UserCenter.getCcr_id());
        params.setData("content", commContent);
        // rep_id always points at the main comment; tousr_id is added only when a reply was picked
        // in onItemClick.
        params.setData("rep_id", rep_id);
        if (!TextUtils.isEmpty(tousr_id)) {
            params.setData("tousr_id", tousr_id);
        }
        Api.getGankService()
                .getOnComment(
                        params.getParamsString()
                )
                .compose(XApi.<BaseModel<CommentBackBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CommentBackBean>>getScheduler())
                .compose(getV().<BaseModel<CommentBackBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CommentBackBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<CommentBackBean> model) {
                        getV().hintLoging();
                        // A nonzero block value is passed to a dialog instead of the success
                        // toast; the reply is still added locally either way.
                        if(model.getData().block!=0){
                            getV().showCommentSuccessDialog(model.getData().block);
                        }else{
                            ToastUtils.showToast(getV(),"评论成功");
                        }
                        String im_id =model.getData().im_id;//评论返回
                        // The server returns only the new im_id, so the displayed item is built
                        // from the logged-in user's UserCenter data and the typed text.
                        MeaiaCommItemBean itemBean = new MeaiaCommItemBean();
                        itemBean.ccr_avatar = UserCenter.getCcr_avatar();
                        itemBean.ccr_id = UserCenter.getCcr_id();
                        itemBean.ccr_nickname = UserCenter.getCcr_name();
                        itemBean.ccr_username = UserCenter.getCcr_name();
                        itemBean.im_content = commContent;
                        itemBean.im_id = im_id;
                        itemBean.im_create_time = TimeUtil.getTime() + ".0";
                        if (!TextUtils.isEmpty(tousr_id)) {
                            itemBean.to_id = tousr_id;
                            itemBean.to_name = tousr_name;
                            itemBean.to_ccr_username = tousr_name;
                        }
                        // If only the main comment is present, a separator is appended first so
                        // that index 2 exists. Example: [main] becomes [main, sep, new]. With
                        // [main, sep, r1] the insert gives [main, sep, new, r1], so the newest
                        // reply comes first.
                        if (inForAdapter.getItemCount() < 2) {
                            MeaiaCommItemBean empty = new MeaiaCommItemBean(3);
                            inForAdapter.addData(empty);
                        }
                        inForAdapter.addData(2, itemBean);
                        getV().slidingBottom(2);

                        //清除回复用户缓存
                        tousr_id = "";
                        tousr_name = "";
                        getV().showEditTextBody("请输入回复内容");

                        // The event codes 1003 and 2005 and the new item are posted, with
                        // positions identifying the comment to the receiver.
                        MeaiaTagBean meaiaTagBean = new MeaiaTagBean();
                        meaiaTagBean.meaiaWhereGo = 1003;
                        meaiaTagBean.operating = 2005;
                        meaiaTagBean.data = itemBean;
                        meaiaTagBean.posoin = positions;
                        RxBusImpl.get().post(meaiaTagBean);
                    }
                });
    }





    //点赞回复
    private void setcommInforLike(final boolean isLike, String idm,final int position,final View view) {
        // The view is disabled before the isLike check, so an already-liked item sends no request
        // and its view stays disabled.
        view.setEnabled(false);
        if (isLike) {
            return;
        }
        getV().showLoging();
        RequestParams params=new RequestParams("com.api.v1.info.commentlike");
        params.setData("im_id", idm);
        params.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .setInforLike(
                        params.getParamsString()
                )
                .compose(XApi.<BaseModel<InfoLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<InfoLikeBean>>getScheduler())
                .compose(getV().<BaseModel<InfoLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is re-enabled only on failure; after success it stays disabled,
                        // so the same like cannot be sent twice.
                        view.setEnabled(true);
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<InfoLikeBean> model) {
                        getV().hintLoging();
                        MeaiaCommItemBean item = inForAdapter.getItem(position);
                        // isLike is always false here, because true returned early.
                        item.setImGoodCount(isLike);
                        inForAdapter.notifyItemChanged(position);
                        if(model.getData().block!=0){
                            getV().showIsKikeDialog(model.getData().block);
                        }else{
                            ToastUtils.showToast(getV(),"点赞成功");
                        }
                        // Only a like on the main comment adds the current user to its like list,
                        // posts event code 2004 and switches the header icon to liked (!isLike,
                        // which is true).
                        if (position == 0) {//主评论点赞
                            MeaiaCommItemBean mainModel = inForAdapter.getItem(0);
                            MeaiaCommLikeItemBean likeSource = new MeaiaCommLikeItemBean();
                            likeSource.ccr_id = UserCenter.getCcr_id();
                            likeSource.ccr_avatar = UserCenter.getCcr_avatar();
                            likeSource.ccr_name = UserCenter.getCcr_name();
                            mainModel.addCommLikeList(likeSource);
                            inForAdapter.notifyItemChanged(0);

                            MeaiaTagBean meaiaTagBean = new MeaiaTagBean();
                            meaiaTagBean.meaiaWhereGo = 1003;
                            meaiaTagBean.operating = 2004;
                            meaiaTagBean.data = isLike;
                            meaiaTagBean.posoin = positions;
                            RxBusImpl.get().post(meaiaTagBean);
                            getV().setLikeImage(!isLike);
                        }

                    }
                });
    }


}
