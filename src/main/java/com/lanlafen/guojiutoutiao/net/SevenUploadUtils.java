/*
 * Uploads images and videos to Qiniu storage. Images are first compressed with Luban, then each
 * compressed file is put under a key built from its pixel size and the current time. Once the
 * whole batch has succeeded, OnQiSuccess gets the URLs in compression order. A video is uploaded
 * in one call, and its progress is reported as a percent string. Both paths need an upload token
 * fetched with OkHttp. While the token is empty, each path fetches it first, and the fetch
 * callback calls the same path again. The singleton holds the token and the batch counters, and
 * every imageCompression call resets those counters.
 */
package com.lanlafen.guojiutoutiao.net;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SevenUploadUtils {

    /**
     * Built once in the constructor. Files over 1 MiB go up in 512 KiB chunks, so a 3 MiB video is
     * sent as 6 chunks.
     */
    private final  UploadManager uploadManager;
    /**
     * Stays set after the first successful fetch. Both upload paths test it for emptiness before
     * uploading.
     */
    private   String  token;
    private  OnQiSuccess onQiSuccess;
    private OnvideoSuccess onvideoSuccess;
    private OnvideoProgress onvideoProgress;
    /**
     * Numbers the compressed files of the current batch from 1, and each file keeps its number as
     * its hashMap key.
     */
    private int index=0;
    /**
     * Batch size, taken from the list size, that completed uploads are counted against.
     */
    private int posInSeven=0;
    /**
     * Count of images of the batch uploaded successfully so far.
     */
    private int posInalready=0;
    /**
     * Maps each file's number to its URL, so the result list follows number order whatever order
     * the uploads finish in.
     */
    private HashMap<Integer,String> hashMap=new HashMap<>();

    /**
     * Holder idiom: class initialization of GetSevenUp creates the single instance on the first
     * call, and the JVM runs that initialization only once.
     */
    public static SevenUploadUtils getInstance() {
        return GetSevenUp.INSTANCE;
    }

    /** Where the upload token comes from. */
    public static String UP_TOKEN_URL = "https://push.app.example/getUpToken";

    private static class GetSevenUp {
        private static final SevenUploadUtils INSTANCE = new SevenUploadUtils();
    }

    private SevenUploadUtils() {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，10秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，60秒
                .zone(AutoZone.autoZone)    // 设置区域
                .build();

        uploadManager = new UploadManager(config);
    }

   //先压缩图片在上传，如果token为空  就先去请求上传token 然后在token获取成功的回调中重新调用压缩的方法
    public void imageCompression(ArrayList<String> listnew){
        // Without a token the list is handed to the token fetch, which calls this method again
        // with the same list after it stores a token.
        if (TextUtils.isEmpty(token)){
            getqiniuToken(listnew);
            return;
        }
        // A null or empty list does nothing and leaves the previous counters as they are.
        if (listnew!=null&&listnew.size()>=1){
            hashMap.clear();
            index=0;
            posInalready=0;
            // For three images this is 3, and the batch is delivered when the third successful
            // upload brings posInalready to 3.
            posInSeven=listnew.size();
            Luban.with(MySupporApplication.getContext())
                    .load(listnew)                                   // 传入要压缩的图片列表
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后，把宽高和时间写进上传的key
                            int[] bitmapSize = computeSize(file.getAbsolutePath());
                            String passedTime =TimeUtil.getCurrentTime();
                            String wineImageTag = "//@wine_Com_Img_size:" + bitmapSize[0] + "/" + bitmapSize[1]+"/"+passedTime;
                            index++;
                            setUploadManager(file,wineImageTag,index);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();    //启动压缩
        }

    }

    /**
     * inJustDecodeBounds reads only the image header and allocates no bitmap. The width and height
     * come back as -1 when the file cannot be decoded.
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }
    /**
     * The key is the current time down to milliseconds plus ".mp4". When the token is missing, the
     * two-argument fetch calls this method again, and a new key is made then.
     */
    public void videoTrans(String fileSeven) {
        String key=new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss:SSS").format(new Date())+".mp4";
        if (TextUtils.isEmpty(token)){
            getqiniuToken(null,fileSeven);
            return;
        }
        uploadManager.put(fileSeven,key,token,new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success joins a fixed host prefix to the stored key and passes the URL to
                // onvideoSuccess. Failure only shows a toast.
                if (info.isOK()) {
                    try {
                        String urlstringtrans = "http://pics.app.example/" + response.getString("key");
                        onvideoSuccess.onSuccess(urlstringtrans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(MySupporApplication.getContext(), "视频上传失败");
                }
            }
        },new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (onvideoProgress==null){
                    return;
                }else {
                    // Only values from 1% to 99% are reported, and the cast truncates them, so
                    // 0.456 becomes "45%". A value of 1.0 is never sent.
                    if (percent>=0.01&&percent<=0.99){
                        int p=(int)(percent*100);
                        String progress=String.valueOf(p)+"%";
                        onvideoProgress.Progress(progress);
                    }

                }
            }
        }, null));

    }

    //将压缩文件上传

    private void setUploadManager(File file,String key,int index) {

         // index is the file's own number, captured when the upload starts, so each URL lands in
         // its file's slot.
         uploadManager.put(file,key,token,new UpCompletionHandler() {
             @Override
             public void complete(String key, ResponseInfo info, JSONObject response) {
                 if (info.isOK()) {
                     try {
                         String urlstring = "http://pics.app.example/@"+response.getString("key");
                         hashMap.put(index,urlstring);
                         posInalready++;
                         // If uploads 2, 3 and 1 finish in that order, the third completion makes
                         // posInalready 3. The list is then read from keys 1, 2 and 3, and both
                         // counters go back to 0.
                         if (posInSeven==posInalready){
                             ArrayList<String> listnewnts=new ArrayList<>();
                             for (int i = 1; i <= posInalready ; i++) {
                                 String str = hashMap.get(i);
                                 listnewnts.add(str);
                             }
                             onQiSuccess.onSuccess(listnewnts);
                             posInSeven=0;
                             posInalready=0;
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 } else {
                     // A failed image is not counted in posInalready.
                     ToastUtils.showToast(MySupporApplication.getContext(),"图片上传失败");
                     onQiSuccess.onFail();
                 }
             }
         },null);
    }

    /**
     * Token fetch for the video path. On a 200 reply with a non-empty "token" field, it stores the
     * token and calls videoTrans with the same file. optString gives "" when the field is missing,
     * which counts as a failure.
     */
    private void getqiniuToken(final Object listnew, final String fileSeven) {
        final OkHttpClient client = new OkHttpClient();//创建一个http客户端
        Request request = new Request.Builder()//创建一个请求
                .url(UP_TOKEN_URL)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast(MySupporApplication.getContext(),"初始化数据失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and closes it.
                        JSONObject json = new JSONObject(response.body().string());
                        token = json.optString("token");
                        if (TextUtils.isEmpty(token)){
                            ToastUtils.showToast(MySupporApplication.getContext(), "初始化数据失败");
                            return;
                        }
                        videoTrans(fileSeven);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showToast(MySupporApplication.getContext(), "初始化数据失败");
                    // Closes the response on the non-200 path, where its body is never read.
                    response.close();
                }
            }
        });
    }

    /**
     * Token fetch for the image path. After storing a token, it restarts compression with the list
     * it was given.
     */
    private void getqiniuToken( final ArrayList<String> listnew) {
        final OkHttpClient client = new OkHttpClient();//创建一个http客户端
        Request request = new Request.Builder()//创建一个请求
                .url(UP_TOKEN_URL)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast(MySupporApplication.getContext(),"初始化数据失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        token = json.optString("token");
                        if (TextUtils.isEmpty(token)){
                            ToastUtils.showToast(MySupporApplication.getContext(), "初始化数据失败");
                            return;
                        }
                        if (listnew!=null){
                            imageCompression(listnew);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showToast(MySupporApplication.getContext(), "初始化数据失败");
                    response.close();
                }
            }
        });
    }
    /**
     * onSuccess receives one URL per image, ordered by compression order.
     */
    public interface  OnQiSuccess{
        void onSuccess(ArrayList<String> logosRes);

        /** An image of the batch failed to upload; the batch gives no onSuccess. */
        default void onFail() {
        }

    }

    public  void setOnQiSuccess(OnQiSuccess onQiSuccess) {
        this.onQiSuccess = onQiSuccess;
    }
    public interface  OnvideoSuccess{
        void onSuccess(String urlstring);
    }

    public  void setOnVideoQiSuccess(OnvideoSuccess onVideoQiSuccess) {
        this.onvideoSuccess = onVideoQiSuccess;
    }

    public interface OnvideoProgress{
        /**
         * Receives strings such as "45%".
         */
        void Progress(String progress);
    }

    public void setOnvideoProgress(OnvideoProgress onvideoProgress) {
        this.onvideoProgress = onvideoProgress;
    }
}
