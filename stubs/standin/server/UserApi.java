package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Start-up, login (SMS code, WeChat, binding), profile, messages, invitations and feedback. */
class UserApi {

    private static final Random RANDOM = new Random();
    static final String[] PROFILE = {"ccr_avatar", "ccr_gender", "ccr_birthday", "ccr_name", "ccr_introduce",
            "ccr_email", "ccr_domain", "ccr_favorite", "ccr_constellation", "ccr_idcard"};

    static void register(Server s, Store st) {
        s.on("com.api.v1.system.getWord", q -> Row.of("code", st.config.s("word")));
        s.on("com.api.v1.app.ver.find", q -> st.config.pick("ver", "verForceUpdate", "apk_url", "verDesc"));
        s.on("com.api.v1.province.city.find", q -> {
            List<Row> items = new ArrayList<>();
            for (Row p : st.t("provinces")) {
                List<Row> cities = new ArrayList<>();
                for (Object c : (List<?>) p.get("cities")) cities.add(((Row) c).pick("cty_id", "cty_name"));
                items.add(Row.of("pvc_id", p.s("pvc_id"), "pvc_name", p.s("pvc_name"), "cty_items", cities));
            }
            return Row.of("items", items);
        });
        s.on("com.api.v1.district.area.find", q -> {
            String cty = q.need("cty_id");
            for (Row p : st.t("provinces"))
                for (Object c : (List<?>) p.get("cities"))
                    if (((Row) c).s("cty_id").equals(cty)) return Row.of("items", ((Row) c).get("districts"));
            throw new Req.Fail("城市不存在");
        });
        s.on("com.api.user.getUserList", q -> {
            List<Row> item = new ArrayList<>();
            for (String id : q.s("userId").split(",")) {
                Row u = st.userOrNull(id.trim());
                if (u != null) item.add(userItem(st, u));
            }
            return Row.of("count", item.size(), "item", item);
        });

        // ---- SMS codes and login ----
        Server.Handler sms = q -> {
            String phone = q.need("mobile");
            if (!phone.matches("1\\d{10}")) throw new Req.Fail("手机号码格式不正确");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            st.smsCodes.put(phone, code);
            Server.log("SMS code for " + phone + " (" + q.s("type") + "): " + code);
            return Row.of("data", "验证码已发送");
        };
        s.on("com.api.v1.customer.send.sms.code", sms);
        s.on("com.api.customer.sendsmscode", sms);
        s.on("com.api.v1.customer.code.login", q -> {
            String phone = q.need("userName");
            checkCode(st, phone, q.need("smsCode"));
            Row u = st.find("users", "ccr_mobile", phone);
            if (u == null) u = newUser(st, phone, "");
            return login(u);
        });
        s.on("com.api.web.wechat.login", q -> {
            String openid = q.need("openid");
            Row u = st.find("users", "openid", openid);
            if (u == null) {
                u = newUser(st, "", q.s("nickname"));
                u.set("openid", openid).set("unionid", q.s("unionid")).set("ccr_avatar", q.s("headimgurl"));
            }
            return u.s("ccr_mobile").isEmpty() ? Row.of("isBind", "0", "ccr_id", u.s("ccr_id")) : login(u);
        });
        s.on("com.api.v1.appbinding.app.binding", q -> {
            String phone = q.need("username");
            checkCode(st, phone, q.need("code"));
            Row wx = st.user(q.need("usr_id"));
            Row u = st.find("users", "ccr_mobile", phone);
            if (u != null && u != wx) {
                if (!u.s("openid").isEmpty()) throw new Req.Fail("该手机号已绑定其他微信");
                u.set("openid", wx.s("openid")).set("unionid", wx.s("unionid"));
                st.t("users").remove(wx);
            } else {
                u = wx.set("ccr_mobile", phone).set("ccr_userName", phone).set("ccr_username", phone);
            }
            return login(u);
        });
        s.on("com.api.v1.customer.detail", q -> login(st.user(q.need("ccr_id"))));
        Server.Handler update = q -> {
            Row u = st.user(q.need("ccr_id"));
            int n = 0;
            for (String k : PROFILE)
                if (q.data.has(k)) {
                    u.put(k, q.s(k));
                    n++;
                }
            if (n == 0) throw new Req.Fail("没有要修改的资料");
            return Row.of("data", "修改成功");
        };
        s.on("com.api.v1.customer.update", update);
        s.on("com.action.api.customer.info.update", update);

        // ---- messages ----
        s.on("com.api.v1.circle.getUserPush", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            String type = q.s("type");
            List<Row> all = st.where("pushes", p -> p.s("push_user_id").equals(me) && p.s("kind").equals(type)
                    && (!q.has("is_read") || p.s("push_read_status").equals(q.s("is_read"))));
            List<Row> out = new ArrayList<>();
            for (Row p : all)
                out.add(p.pick("push_id", "push_type", "push_data_id", "push_content", "push_title", "push_from_id", "push_time",
                        "push_read_status").set("ccr_avatar", st.avatar(p.s("push_from_id"))).set("ccr_name", st.name(p.s("push_from_id"))));
            return Store.list("item", out, q);
        });
        s.on("com.api.v1.circle.setPushRead", q -> {
            String me = st.user(q.need("user_id")).s("ccr_id");
            String id = q.s("push_id");
            if (q.i("type", 1) == 0) {
                if (!st.t("pushes").removeIf(p -> p.s("push_user_id").equals(me) && p.s("push_id").equals(id)))
                    throw new Req.Fail("消息不存在");
            } else {
                for (Row p : st.t("pushes"))
                    if (p.s("push_user_id").equals(me) && (id.isEmpty() || p.s("push_id").equals(id))) p.put("push_read_status", "1");
            }
            return Row.of("success", 1, "unReadCount", unread(st, me));
        });
        s.on("com.api.v1.advert.detail", q -> {
            Row a = st.get("adverts", "adr_id", q.need("advert_id"), "广告不存在");
            return Row.of("advert_id", a.s("adr_id"), "advert_title", a.s("adr_title"), "advert_img", a.s("adr_photo"),
                    "advert_content", a.s("adr_desc"), "push_id", "");
        });
        s.on("com.api.v1.distributor.feedback.create", q -> {
            Row f = new Row();
            for (Map.Entry<String, JsonElement> e : q.data.entrySet()) f.put(e.getKey(), q.s(e.getKey()));
            if (f.values().stream().allMatch(v -> v.toString().isEmpty())) throw new Req.Fail("反馈内容不能为空");
            st.t("feedback").add(f.set("time", Store.now()));
            return Row.of("data", "感谢您的反馈");
        });

        // ---- invitations ----
        Server.Handler share = q -> {
            Row u = st.userOrNull(q.s("ccr_id"));
            List<Row> invited = u == null ? new ArrayList<>() : st.where("users", x -> x.s("inviter").equals(u.s("ccr_id")));
            List<Row> avatars = new ArrayList<>();
            for (Row x : invited) avatars.add(Row.of("ccr_avatar", x.s("ccr_avatar")));
            String code = u == null ? "" : u.s("ccr_reg_code");
            return Row.of("ccr_reg_code", code, "money", String.valueOf(invited.size()), "item", avatars,
                    "share_title", st.config.s("share_title"), "share_desc", st.config.s("share_desc"),
                    "share_url", "page/invite/" + code, "url", st.config.s("share_url") + code);
        };
        s.on("com.api.app.getShare.info", share);
        s.on("com.api.v1.invite.geturl", q -> {
            Row u = st.find("users", "ccr_mobile", q.need("usr_mobile"));
            String code = u == null ? "" : u.s("ccr_reg_code");
            return Row.of("url", st.config.s("share_url") + code, "ccr_reg_code", code);
        });
        s.on("com.api.invite.flow", q -> {
            Row u = st.get("users", "ccr_userName", q.need("ccr_username"), "用户不存在");
            return friends(st, u, x -> true, q);
        });
        s.on("com.api.v1.circle.myInviteFriend", q -> friends(st, st.user(q.need("ccr_id")), x -> true, q));
        s.on("com.api.v1.circle.wakeMyFriend", q -> friends(st, st.user(q.need("ccr_id")),
                x -> Store.minutesSince(x.s("last_login")) > 3 * 24 * 60, q));
        s.on("com.api.v1.circle.getReadReward", q -> {
            Row u = st.user(q.need("ccr_id"));
            List<Row> invited = st.where("users", x -> x.s("inviter").equals(u.s("ccr_id")));
            long wake = invited.stream().filter(x -> Store.minutesSince(x.s("last_login")) > 3 * 24 * 60).count();
            int income = st.where("coinFlows", f -> f.s("pof_user_id").equals(u.s("ccr_id")) && f.s("pof_type").equals("invite"))
                    .stream().mapToInt(f -> f.i("pof_value")).sum();
            Row c = (Row) st.config.get("blocks");
            return Row.of("inviteCount", String.valueOf(invited.size()), "wakeCount", String.valueOf(wake),
                    "inviteIncome", String.valueOf(income), "inviteRead", c.s("bc_ivt_read"),
                    "inviteMoney", c.s("bc_ivt"), "inviteReadMax", c.s("bc_read_max"));
        });
    }

    static void checkCode(Store st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null) throw new Req.Fail("请先获取验证码");
        if (!sent.equals(code)) throw new Req.Fail("验证码错误");
    }

    static Row newUser(Store st, String phone, String name) {
        String id = st.id();
        Row u = Row.of("ccr_id", id, "ccr_mobile", phone, "ccr_userName", phone, "ccr_username", phone,
                "ccr_name", name.isEmpty() ? (phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + id) : name,
                "ccr_avatar", "", "ccr_gender", "", "ccr_birthday", "", "ccr_introduce", "", "ccr_reg_code", "GJ" + id,
                "app_token", "tk" + id, "tag1", "guojiu", "ccr_create_time", Store.now(), "power", 0, "cw_balance", 0.0);
        st.t("users").add(u);
        st.t("pushes").add(0, Row.of("push_id", st.id(), "push_user_id", id, "kind", "0", "push_type", "0", "push_data_id", "",
                "push_title", "欢迎加入", "push_content", "欢迎来到国酒头条", "push_from_id", "", "push_time", Store.now(),
                "push_read_status", "0"));
        return u;
    }

    static Row login(Row u) {
        u.put("last_login", Store.now());
        Row r = u.pick("ccr_id", "ccr_mobile", "ccr_name", "ccr_userName", "ccr_username", "ccr_avatar", "ccr_gender",
                "ccr_birthday", "ccr_introduce", "ccr_email", "ccr_domain", "ccr_favorite", "ccr_constellation", "ccr_idcard",
                "app_token", "tag1");
        return r.set("ccr_code", u.s("ccr_reg_code")).set("ccr_token", u.s("app_token")).set("isBind", "1");
    }

    static Row userItem(Store st, Row u) {
        Row a = st.find("auths", "ca_ccr_id", u.s("ccr_id"));
        Row r = u.pick("ccr_id", "ccr_avatar", "ccr_username", "ccr_name");
        if (a != null) r.set("ca_author_type", a.s("ca_author_type")).set("ca_author_status", a.s("ca_author_status"));
        return r;
    }

    static int unread(Store st, String me) {
        return st.where("pushes", p -> p.s("push_user_id").equals(me) && !p.s("push_read_status").equals("1")).size();
    }

    /** Adds an interaction message for `to` (kind "1"); pushType "1" opens a post, "2" a video. */
    static void push(Store st, String to, String from, String pushType, String dataId, String title, String content) {
        if (to.isEmpty() || to.equals(from) || st.userOrNull(to) == null) return;
        st.t("pushes").add(0, Row.of("push_id", st.id(), "push_user_id", to, "kind", "1", "push_type", pushType,
                "push_data_id", dataId, "push_title", title, "push_content", content, "push_from_id", from,
                "push_time", Store.now(), "push_read_status", "0"));
    }

    private static Row friends(Store st, Row u, java.util.function.Predicate<Row> p, Req q) {
        List<Row> item = new ArrayList<>();
        for (Row x : st.where("users", x -> x.s("inviter").equals(u.s("ccr_id")) && p.test(x)))
            item.add(Row.of("ccr_avatar", x.s("ccr_avatar"), "ccr_photo", x.s("ccr_avatar"), "ccr_name", x.s("ccr_name"),
                    "ccr_userName", x.s("ccr_userName"), "ccr_create_time", x.s("ccr_create_time"),
                    "wf_price", ((Row) st.config.get("blocks")).s("bc_ivt")));
        Row r = Store.list("item", item, q);
        r.put("count", String.valueOf(item.size()));
        return r.set("invCharge", String.valueOf(item.size() * ((Row) st.config.get("blocks")).i("bc_ivt")));
    }
}
