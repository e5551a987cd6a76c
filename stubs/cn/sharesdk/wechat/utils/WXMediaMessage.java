// Stand-in for ShareSDK (Mob): a message WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;
}
