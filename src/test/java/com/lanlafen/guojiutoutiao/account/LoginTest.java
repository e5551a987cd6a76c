/*
 * Exercises SMS-code login, WeChat login and phone binding through LogInActivity, WXEntryActivity
 * and BindPhoneNumberActivity against Host's server, reading the issued SMS codes back with
 * lastSmsCode. A successful login must leave the user in UserCenter, set the push alias to the
 * server's app_token with the guojiu tag, and sign in the chat client. WeChat login is driven by
 * calling WXEntryActivity.loginSuccessful with a user-info JSON. An openid without a bound phone
 * leads to the bind screen, while a bound one logs in at once. Every test uses its own phone
 * numbers and openids, so rows left in the shared store don't collide.
 */
package com.lanlafen.guojiutoutiao.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.BindPhoneNumberActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS code login, WeChat login and binding a phone to a new WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // One server serves the whole JVM, and its store keeps rows across tests.
        server = Host.server();
    }

    @Test
    public void anSmsCodeLogsInANewUser() throws Exception {
        String phone = "13940000001";
        LogInActivity a = Robolectric.setupActivity(LogInActivity.class);
        ((EditText) a.findViewById(R.id.ed_phone)).setText(phone);
        // Requesting a code makes the server record it; the toast shows that the reply arrived,
        // and after that lastSmsCode returns the code.
        a.findViewById(R.id.tv_verificationcode).performClick();
        Host.waitFor(() -> "验证码已发".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.ed_password)).setText(server.lastSmsCode(phone));
        a.findViewById(R.id.tv_login).performClick();
        Host.waitFor(a::isFinishing);
        // The user is looked up by phone so the app's stored ccr_id and push alias can be compared
        // with the server's own row.
        Row user = server.store.find("users", "ccr_mobile", phone);
        assertEquals(user.s("ccr_id"), UserCenter.getCcr_id());
        assertEquals(user.s("app_token"), JPushInterface.alias);
        assertTrue(JPushInterface.tags.contains("guojiu"));
        assertTrue(EMClient.getInstance().getCurrentUser() != null);
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeGetsItsMessage() throws Exception {
        String phone = "13940000002";
        LogInActivity a = Robolectric.setupActivity(LogInActivity.class);
        // With no phone entered, the code request is refused at once with a message.
        a.findViewById(R.id.tv_verificationcode).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_phone)).setText(phone);
        a.findViewById(R.id.tv_verificationcode).performClick();
        // This waits on the server's record rather than on a toast, because only the code's value
        // is needed.
        Host.waitFor(() -> server.lastSmsCode(phone) != null);
        // Adds one and wraps to four digits, so 0420 becomes 0421 and 9999 becomes 0000; the
        // result always differs from the issued code.
        String wrong = String.format("%04d", (Integer.parseInt(server.lastSmsCode(phone)) + 1) % 10000);
        ((EditText) a.findViewById(R.id.ed_password)).setText(wrong);
        a.findViewById(R.id.tv_login).performClick();
        Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(UserCenter.isLogIn());
        // A rejected code must not create an account at the server.
        assertNull(server.store.find("users", "ccr_mobile", phone));
    }

    @Test
    public void weChatLoginOfANewAccountAsksToBindAPhone() throws Exception {
        LogInActivity login = Robolectric.setupActivity(LogInActivity.class);
        // WeChat is not installed here, so the screen offers no WeChat button.
        assertEquals(View.GONE, login.findViewById(R.id.ibtn_wechat_login).getVisibility());
        // A refused authorisation closes the WeChat screen.
        WXEntryActivity refused = Robolectric.setupActivity(WXEntryActivity.class);
        // ERR_USER_CANCEL is the refusal case, and onResp is called directly here instead of
        // through a WeChat callback.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        refused.onResp(cancel);
        assertEquals("拒绝授权微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // WeChat's user info reaches the login screen, which logs in at the server.
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        // loginSuccessful gets the user-info JSON and the openid, and it is the login screen
        // opened earlier that must finish, so the result passes from one screen to the other.
        entry.loginSuccessful(weChatUser("wx-oid-3001", "酒友小王"), "wx-oid-3001");
        Host.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen receives the WeChat nickname and the new account's ccr_id in the data
        // bundle, and nobody is logged in until a phone is bound.
        Bundle data = next.getBundleExtra("data");
        assertEquals("酒友小王", data.getString("nickname"));
        assertEquals(server.store.find("users", "openid", "wx-oid-3001").s("ccr_id"), data.getString("ccr_id"));
        assertFalse(UserCenter.isLogIn());
    }

    @Test
    public void bindingAPhoneLogsTheWeChatAccountIn() throws Exception {
        String phone = "13940000004";
        Bundle data = new Bundle();
        data.putString("nickname", "酒友小李");
        data.putString("sex", "2");
        // A phone-less account is made at the server first, so the binding has a ccr_id to attach
        // the phone to.
        data.putString("ccr_id", newWeChatAccount("wx-oid-3002", "酒友小李"));
        ActivityController<BindPhoneNumberActivity> c = Robolectric.buildActivity(BindPhoneNumberActivity.class,
                new Intent().putExtra("data", data)).setup();
        BindPhoneNumberActivity a = c.get();
        assertTrue(Screens.shown(a).contains("酒友小李"));
        ((EditText) a.findViewById(R.id.wechatph)).setText(phone);
        a.findViewById(R.id.tv_codenumber).performClick();
        Host.waitFor(() -> "验证码已发".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.ed_webchn)).setText(server.lastSmsCode(phone));
        a.findViewById(R.id.nextlog).performClick();
        Host.waitFor(a::isFinishing);
        // The account is found by openid: binding must write the phone onto the existing WeChat
        // account, and it must log that same account in.
        Row user = server.store.find("users", "openid", "wx-oid-3002");
        assertEquals(phone, user.s("ccr_mobile"));
        assertEquals(user.s("ccr_id"), UserCenter.getCcr_id());
        assertEquals(user.s("app_token"), JPushInterface.alias);
        c.destroy();
    }

    @Test
    public void aBoundWeChatAccountLogsInAtOnce() throws Exception {
        String phone = "13940000005", id = newWeChatAccount("wx-oid-3003", "酒友小赵");
        // The phone is bound at the server directly with a fresh code, so the account already has
        // a phone before the app sees the WeChat login.
        server.call("com.api.v1.customer.send.sms.code", "{\"mobile\":\"" + phone + "\"}");
        server.call("com.api.v1.appbinding.app.binding", "{\"username\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\",\"usr_id\":\"" + id + "\"}");
        ActivityController<LogInActivity> c = Robolectric.buildActivity(LogInActivity.class).setup();
        Robolectric.setupActivity(WXEntryActivity.class).loginSuccessful(weChatUser("wx-oid-3003", "酒友小赵"), "wx-oid-3003");
        Host.waitFor(c.get()::isFinishing);
        assertEquals(id, UserCenter.getCcr_id());
        assertEquals(phone, UserCenter.getCcr_mobile());
        // Nothing is started next: a bound account logs straight in instead of going to the bind
        // screen.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.destroy();
    }

    /**
     * Builds the user-info JSON a WeChat reply carries: unionid is u- plus the openid, sex is 1
     * and headimgurl is empty. Values are inserted without escaping, so they must contain no
     * quotes.
     */
    private static String weChatUser(String openid, String nickname) {
        return "{\"openid\":\"" + openid + "\",\"unionid\":\"u-" + openid + "\",\"nickname\":\"" + nickname
                + "\",\"sex\":\"1\",\"headimgurl\":\"\"}";
    }

    /** The server's WeChat login of an unknown openid makes an account without a phone. */
    private String newWeChatAccount(String openid, String nickname) {
        // Calls the server's web WeChat login with an openid it has not seen, then reads back the
        // ccr_id of the row that call made.
        server.call("com.api.web.wechat.login", "{\"openid\":\"" + openid + "\",\"nickname\":\"" + nickname + "\"}");
        return server.store.find("users", "openid", openid).s("ccr_id");
    }
}
