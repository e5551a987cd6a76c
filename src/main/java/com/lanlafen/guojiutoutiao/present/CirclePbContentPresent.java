/*
 * Publishes circle posts of four kinds: plain text, images, a video with its cover, and shared
 * media items. Each public entry point first posts a CirclePubMessage on the event bus carrying a
 * placeholder CircleItem marked "发送中". It then uploads any media through SevenUploadUtils and ends
 * in gotoPublish, which sends the real request. For images and video the placeholder is posted
 * only after local Luban compression has finished, so it can carry each image's width and height.
 * The singleton shares a static Context, set through setContext, for its failure toast; a
 * successful post is signalled on the bus with EventMessage code 12.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.CommonBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;
import com.lanlafen.guojiutoutiao.net.entity.circle.FAItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.tag.CirclePubMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CirclePbContentPresent {
    private static CirclePbContentPresent instance;
    /**
     * Static and shared by the single instance; setContext has to run before a failed publish
     * tries to show its toast with it.
     */
    private static Context mContext;

    private CirclePbContentPresent(){}

    /**
     * Synchronized so concurrent first calls create exactly one instance.
     */
    public static synchronized CirclePbContentPresent getInstance() {
        if (instance == null) {
            instance = new CirclePbContentPresent();
        }
        return instance;
    }
    public void setContext(Context context) {
        mContext = context;
    }
    /**
     * Does nothing when the cover path is empty. list holds the ids of mentioned users, and
     * hashMap maps each of those ids to its user bean. The post is sent with type "1" only after
     * two uploads succeed in sequence: the cover first, then the video.
     */
    public void gotoPublishVideo(final boolean islocation, final String cover_path, final String viedo_path, final String content, final ArrayList<String> list, final HashMap<String,FAItemBean> hashMap) {
       if(TextUtils.isEmpty(cover_path))return;
        final ArrayList<String> path = new ArrayList<>();
        path.add(cover_path);

        // Element 0 is the comma-joined mentioned ids and element 1 the matching comma-joined
        // names; both are empty when nobody is mentioned.
        final ArrayList<String> strings = getAiteStr(list, hashMap);
       //开始时间  防止不刷新
        compress(path, "", getContentInfo(list, content), strings.get(0), strings.get(1), "1");

        //s上传封面
        SevenUploadUtils.getInstance().imageCompression(path);
        SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
            @Override
            public void onSuccess(final ArrayList<String> coverpic) {

                //上传视频
                SevenUploadUtils.getInstance().videoTrans(viedo_path);
                // Registered inside the cover callback so the video upload starts only once the
                // cover URL list is known, and both results are available for the final request.
                SevenUploadUtils.getInstance().setOnVideoQiSuccess(new SevenUploadUtils.OnvideoSuccess() {
                    @Override
                    public void onSuccess(final String vidio) {
                        // ccp_pic carries the uploaded cover paths as [{"path":...}], and
                        // ccp_video carries the string the video upload returned.
                        gotoPublish(islocation, "", getCcpPicture(coverpic), getContentInfo(list, content), getAiteData(list,hashMap), vidio, "1");
                    }
                });
            }
        });
    }
    //分享
    public void gotoPublishShare(boolean islocation,MediaItem dataBean, String content,final ArrayList<String> list,final HashMap<String,FAItemBean> hashMap) {
        // Shares need no upload, so the placeholder is posted and the request is sent at once. The
        // shared item is serialized to JSON with Gson, and the picture array is empty.
        final ArrayList<String> aiteStr = getAiteStr(list, hashMap);
        CirclePubMessage pubMessage = new CirclePubMessage(getCircleItem(getShareContent(dataBean),"",getContentInfo(list, content),aiteStr.get(0),aiteStr.get(1),"2"));
        BusProvider.getBus().post(pubMessage);

        gotoPublish(islocation,getShareContent(dataBean), new JSONArray(), getContentInfo(list, content), getAiteData(list,hashMap), "", "2");
    }
    //分享二级
    public void gotoPublishDetialShare(boolean islocation,MeaiaDataBean.MeaiaDataItemBean dataBean, String content,final ArrayList<String> list,final HashMap<String,FAItemBean> hashMap) {
        // Same flow as gotoPublishShare, but for an item from a detail list.
        final ArrayList<String> aiteStr = getAiteStr(list, hashMap);
        CirclePubMessage pubMessage = new CirclePubMessage(getCircleItem(getDetialShareContent(dataBean),"",getContentInfo(list, content),aiteStr.get(0),aiteStr.get(1),"2"));
        BusProvider.getBus().post(pubMessage);
        gotoPublish(islocation,getDetialShareContent(dataBean), new JSONArray(), getContentInfo(list, content), getAiteData(list,hashMap), "", "2");
    }

    public void gotoPublishInfo(final boolean islocation, List<LocalMedia> selects, final String content, final ArrayList<String> list, final HashMap<String,FAItemBean> hashMap) {
        // With no selected media the post is text only (type "0"), so it is posted and sent
        // immediately with no compression or upload.
        if (selects.size() == 0) {
            final ArrayList<String> aiteStr = getAiteStr(list, hashMap);
            CirclePubMessage pubMessage = new CirclePubMessage(getCircleItem("", "", getContentInfo(list, content), aiteStr.get(0), aiteStr.get(1), "0"));
            BusProvider.getBus().post(pubMessage);

            gotoPublish(islocation, "", new JSONArray(), getContentInfo(list, content), getAiteData(list, hashMap), "", "0");
        } else {
            //开始时间  防止不刷新
            final ArrayList<String> listnew = new ArrayList<>();
            // Collects the local file paths; the same list feeds both the compression for the
            // placeholder and the upload.
            for (LocalMedia localMedia : selects) {
                listnew.add(localMedia.getPath());
            }
            final ArrayList<String> aiteStr = getAiteStr(list, hashMap);
            compress(listnew, "", getContentInfo(list, content), aiteStr.get(0), aiteStr.get(1), "0");

            SevenUploadUtils.getInstance().imageCompression(listnew);
            SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
                @Override
                public void onSuccess(ArrayList<String> pic) {
                    // Runs once the upload reports the stored picture paths, which replace the
                    // local ones in the request.
                    gotoPublish(islocation, "", getCcpPicture(pic), getContentInfo(list, content), getAiteData(list, hashMap), "", "0");
                }
            });
        }
    }

    /**
     * Builds and sends the "newPost" request. ccp_share_content holds the serialized shared item,
     * or "" for other kinds. A null avatar is sent as "", and an empty gender is sent as "男".
     */
    private void gotoPublish(boolean islocation, String content, final JSONArray ccp_pic, String ccp_content, JSONArray at_users, String ccp_video, String ccp_type) {
        RequestParams request = new RequestParams("com.api.v2.circle.newPost");
        request.setData("ccp_user_id", UserCenter.getCcr_id());
        request.setData("ccp_user_name", UserCenter.getCcr_name());
        request.setData("ccp_post_pic", UserCenter.getCcr_avatar() == null ? "" : UserCenter.getCcr_avatar());
        request.setData("ccp_sex", UserCenter.getccr_gender().equals("") ? "男" : UserCenter.getccr_gender());
        request.setData("ccp_content", ccp_content);
        request.setData("at_users", at_users);
        request.setData("ccp_pic", ccp_pic);
        request.setData("ccp_tpc_id", "1");
        request.setData("ccp_type", ccp_type);
        request.setData("ccp_video", ccp_video);
        request.setData("ccp_share_content", content);

        // The location keys are always present: they carry the user's stored province, city and
        // coordinates when islocation is true, and empty strings otherwise.
        if (islocation) {
            request.setData("ccp_province", UserCenter.getPveId());
            request.setData("ccp_province_name", UserCenter.getPvename());
            request.setData("ccp_city", UserCenter.getCityId());
            request.setData("ccp_city_name", UserCenter.getCityString());
            request.setData("ccp_longitude", UserCenter.getLongitude());
            request.setData("ccp_latitude", UserCenter.getLatitude());
        }else{
            request.setData("ccp_province", "");
            request.setData("ccp_province_name", "");
            request.setData("ccp_city", "");
            request.setData("ccp_city_name", "");
            request.setData("ccp_longitude", "");
            request.setData("ccp_latitude", "");
        }
        Api.getGankService().gotoPublishContent(request.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CommonBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Uses the static context set through setContext.
                        ToastUtils.showToast(mContext,"发帖失败请重新发帖...");
                    }
                    @Override
                    public void onNext(CommonBean data) {
                        // Success carries no data back; code 12 on the bus is the only notice
                        // other components get.
                        EventMessage message = new EventMessage(12);
                        BusProvider.getBus().post(message);
                    }
                });
    }

    /**
     * Builds the optimistic card shown while a post is sending. filepath is the comma-joined list
     * of local paths with size suffixes, and content is the serialized shared item, if any. The
     * counts start at "0" and the time text reads "发送中".
     */
    public CircleItem getCircleItem(String content, String filepath, String ccp_content, String ccp_at_userid, String ccp_at_nick, String ccp_type) {
        CircleItem item = new CircleItem();
        item.ccp_province_name = "";
        item.ccp_city_name = "";
        item.ccp_bad_count = "";
        item.ccp_city_name = "";
        item.ccp_comment_count = "0";
        item.ccp_content = ccp_content;
        item.ccp_create_time = "";
        item.ccp_good_count = "0";
        // Gives the placeholder a provisional id made from the current time plus "-".
        item.ccp_id = TimeUtil.getCurrentTime() + "-";
        item.ccp_post_pic = UserCenter.getCcr_avatar();
        item.ccp_province_name = "";
        item.ccp_reprint_count = "";
        item.ccp_user_name = UserCenter.getUserName();
        item.ccp_user_id = UserCenter.getCcr_id();
        item.cpp_path = filepath;
        item.ccu_follow_status = "";
        item.pl_is_good = "";
        item.at_user_id = ccp_at_userid;
        item.ccp_sex = "";
        item.format_space_time = "发送中";
        item.space_time = "发送中";
        item.at_user_name = ccp_at_nick;
        item.ccp_type = ccp_type;
        item.ccp_video = "";
        item.ccp_share_content = content;
        return item;
    }

    /**
     * 把内容中的 @用户id 替换成 <[aA]@用户id[aA]>
     *
     * @param list        @的用户id
     * @param resContent 要替换的 内容
     */
    private String getContentInfo(ArrayList<String> list, String resContent) {
        // Wraps every mention of each id. For example, list ["12"] and "hi @12" give "hi
        // <[aA]@12[aA]>". All occurrences are changed in a single pass, longest id first.
        ArrayList<String> ids = new ArrayList<>(list);
        // Sorts longest first so that a longer id wins inside the alternation. For example, with
        // ids "1" and "12", the text "@12" is wrapped whole as <[aA]@12[aA]> instead of matching
        // "1" and leaving "2" outside.
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        StringBuilder alt = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) alt.append("|");
            // Quotes each id so that regex characters inside an id match literally.
            alt.append(Pattern.quote(ids.get(i)));
        }
        // Returns the text unchanged when nobody is mentioned; otherwise the pattern would become
        // "@()", which matches every "@".
        if (ids.isEmpty()) return resContent;
        // $1 reinserts whichever id was matched.
        return resContent.replaceAll("@(" + alt + ")", "<[aA]@$1[aA]>");
    }

    /**
     * Wraps each path in an object; for example, ["a.jpg","b.jpg"] becomes
     * [{"path":"a.jpg"},{"path":"b.jpg"}].
     */
    private JSONArray getCcpPicture(ArrayList<String> pic) {
        JSONArray array = new JSONArray();
        try {
            for (String path: pic) {
                JSONObject json = new JSONObject();
                json.put("path", path);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
    /**
     * Produces one object per mentioned id, in list order, with the id and name read from that
     * id's bean. Every id in list must be a key in hashMap, because the bean's fields are read
     * without a check.
     */
    private JSONArray getAiteData(ArrayList<String> list, HashMap<String,FAItemBean> hashMap) {
        JSONArray array = new JSONArray();
        try {
            for (String j : list) {
                JSONObject json = new JSONObject();
                json.put("at_user_id", hashMap.get(j).ccu_user_id);
                json.put("at_user_name", hashMap.get(j).ccr_name);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * For example, ids ["3","7"] whose beans have the names "A" and "B" give ["3,7","A,B"]; an
     * empty list gives ["",""]. Every id must be a key in hashMap.
     */
    private ArrayList<String> getAiteStr(ArrayList<String> list, HashMap<String,FAItemBean> hashMap) {
        String ccp_at_userid = "";
        String ccp_at_nick = "";
        ArrayList<String> str = new ArrayList<>();
        for (String str2 : list) {
            ccp_at_userid += str2 + ",";
            ccp_at_nick += hashMap.get(str2).ccr_name + ",";
        }
        // Strips the trailing comma left by the loop; this is skipped when the string is empty.
        if (!TextUtils.isEmpty(ccp_at_userid)) {
            ccp_at_userid = ccp_at_userid.substring(0, ccp_at_userid.length() - 1);
        }
        if (!TextUtils.isEmpty(ccp_at_nick)) {
            ccp_at_nick = ccp_at_nick.substring(0, ccp_at_nick.length() - 1);
        }
        str.add(ccp_at_userid);
        str.add(ccp_at_nick);
        return str;
    }
    private String getShareContent(MediaItem strs) {
        Gson gson = new Gson();
        return gson.toJson(strs);
    }
    private String getDetialShareContent(MeaiaDataBean.MeaiaDataItemBean strs) {
        Gson gson = new Gson();
        return gson.toJson(strs);
    }

    /**
     * 压缩
     */
    private void compress(final ArrayList<String> listnew, final String content, final String ccp_content,  final String ccp_at_userid, final String ccp_at_nick, final String ccp_type) {
        // Counts this call's finished compressions; it is also the index that pairs each result
        // with its source path.
        final int[] done = {0};
        final ArrayList<String> list = new ArrayList<>();

        // Compresses each local image. ignoreBy(100) tells Luban to leave files under 100 KB as
        // they are. The compressed files are used only to measure dimensions for the placeholder;
        // the upload works from the original paths.
        Luban.with(MySupporApplication.getContext())
                .load(listnew)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Appends the measured size to the original path; for example,
                        // "/sdcard/a.jpg" at 1080×1920 becomes
                        // "/sdcard/a.jpg//@wine_Com_Img_size:1080/1920/".
                        int[] imageWidthHeight = computeSize(file.getAbsolutePath());
                        String info = "//@wine_Com_Img_size:" + imageWidthHeight[0] + "/" + imageWidthHeight[1]+ "/";
                        list.add(listnew.get(done[0]) + info);
                        done[0]++;

                        // Posts the placeholder once, when the number of finished results equals
                        // the number of input paths.
                        if (done[0] == listnew.size()) {
                            CirclePubMessage pubMessage = new CirclePubMessage(getCircleItem(content, getPhoto(list), ccp_content, ccp_at_userid, ccp_at_nick, ccp_type));

                            BusProvider.getBus().post(pubMessage);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Returns {width, height}. inJustDecodeBounds reads only the image header without allocating a
     * bitmap; if the file cannot be decoded, Android sets both values to -1.
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * Joins the entries with commas, with no trailing comma, for example "a,b"; an empty list
     * gives "".
     */
    private String getPhoto(ArrayList<String> list) {
        String filepath = "";
        for (String f : list) {
            filepath = filepath + f + ",";
        }
        if (!TextUtils.isEmpty(filepath)) {
            filepath = filepath.substring(0, filepath.length() - 1);
        }
        return filepath;
    }
}
