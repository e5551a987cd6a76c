/*
 * Builds ShareSDK ShareParams from a ShareModel and shares them in one of three forms: a webpage,
 * a bitmap image or a WeChat mini program. Before each share, the listener set through
 * setPlatformActionListener is attached to the platform. It must therefore be set first to receive
 * results, and while it is unset a null listener is attached.
 */
package com.lanlafen.guojiutoutiao.platform;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class PlatformShareManager {
    private PlatformActionListener platformActionListener;

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * 链接，图片，文字
     * @param model
     */
    public void share(ShareModel model) {
        // The target platform comes from the model's shareName, which must be a name ShareSDK
        // recognises.
        Platform platform = ShareSDK.getPlatform(model.getShareName());

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(model.getText());
        shareParams.setTitle(model.getTitle());
        shareParams.setUrl(model.getUrl());
        shareParams.setImageUrl(model.getImageUrl());
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 图片
     * @param model
     */
    public void shareImg(ShareModel model) {
        Platform platform = ShareSDK.getPlatform(model.getShareName());
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Only the bitmap is sent, and the model's title, text and URLs are ignored for image
        // shares.
        shareParams.setImageData(model.getImgBitmap());
        shareParams.setShareType(Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 微信小程序
     *
     * @param model
     */
    public void shareMiniProgram(ShareModel model) {
        // Mini-program shares always target WeChat, whatever the model's shareName holds.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // The fields are remapped here: the model's title becomes the description text,
        // nameApplets becomes the title, and pathurlApplets serves as both the web URL and the
        // WeChat page path.
        shareParams.setText(model.getTitle());//分享描述
        shareParams.setTitle(model.getNameApplets());//分享标题
        shareParams.setUrl(model.getPathurlApplets());//网页url
        shareParams.setImageUrl(model.getImageUrl());//预览图
        shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);  //微信小程序
        shareParams.setWxUserName("YOUR_MINI_PROGRAM_ID");  //小程序原始id
        shareParams.setWxPath(model.getPathurlApplets()); //微信页面路径
        shareParams.setVenueDescription(model.getDataApplets());
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);

    }


}
