// Stand-in for the WeChat OpenSDK: a message WeChat hands to the app.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
}
