package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Coins ("美酒币"): sign-in, tasks, rate, flows, redeem codes, withdrawals; cash wallet; bank cards. */
class WalletApi {

    private static final int[] SIGN = {19, 29, 59, 159, 19, 29, 369};
    private static final Random RANDOM = new Random();
    private static final Map<String, String> FLOW_CODES = new HashMap<>();

    static {
        String[] codes = {"sign", "1", "draw", "6", "redeem", "107", "read", "103", "comment", "105", "share", "106", "follow", "120", "invite", "121"};
        for (int i = 0; i < codes.length; i += 2) FLOW_CODES.put(codes[i], codes[i + 1]);
    }

    static void register(Server s, Store st) {
        // the bank list BankListActivity downloads (BANK_LIST_URL = base + "file/bank.json")
        s.files.put("bank.json", new Gson().toJson(st.t("banks")).getBytes(StandardCharsets.UTF_8));
        s.on("com.api.v2.cash.getBlockInfo", q -> {
            Row u = st.user(q.need("user_id"));
            int locked = todayEarned(st, u);
            Row r = ((Row) st.config.get("blocks")).copy();
            // totalBlock is the balance the app shows and caps withdrawals by; the server refuses past the unlocked part
            return r.set("todayBlock", String.valueOf(locked)).set("totalBlock", String.valueOf(u.i("power")))
                    .set("areadyBlock", String.valueOf(u.i("power") - locked)).set("unAreadyBlock", String.valueOf(locked))
                    .set("br_rate", rate(st)).set("openUser", u.s("wx_openid")).set("ali_no", u.s("ali_no")).set("ali_name", u.s("ali_name"));
        });
        s.on("com.api.v1.winepower.getwinepower", q -> {
            Row u = st.user(q.need("user_id"));
            boolean signed = Store.today().equals(u.s("sign_day"));
            return Row.of("is_sign", signed ? "1" : "0", "signCount", streak(u), "power", String.valueOf(signed ? SIGN[(streak(u) - 1) % 7] : 0),
                    "t_power", String.valueOf(u.i("power")), "userCount", String.valueOf(u.i("power")));
        });
        s.on("com.api.v1.winepower.signIn", q -> {
            Row u = st.user(q.need("user_id"));
            if (Store.today().equals(u.s("sign_day"))) throw new Req.Fail("今日已签到");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            int days = yesterday.equals(u.s("sign_day")) ? u.i("sign_days") % 7 + 1 : 1;
            u.set("sign_day", Store.today()).set("sign_days", days);
            st.coins(u, SIGN[days - 1], "sign", Store.today());
            return Row.of("data", String.valueOf(SIGN[days - 1]));
        });
        s.on("com.api.v1.info.getinfconfig", q -> Row.of("items", st.t("tasks")));
        s.on("com.api.v1.cash.getRate", q -> {
            List<Row> items = new ArrayList<>();
            List<Row> rates = st.t("rates");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -rates.size());
            for (Row r : rates) {
                c.add(Calendar.DATE, 1);
                String d = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                items.add(Row.of("br_id", r.s("br_id"), "br_rate", r.s("br_rate"), "br_date", d));
            }
            Collections.reverse(items); // the app reads the newest day first
            return Row.of("br_date", Store.today(), "item", items);
        });
        s.on("com.api.v1.winepower.getBlocks", q -> {
            String me = st.user(q.need("user_id")).s("ccr_id");
            List<Row> flows = new ArrayList<>();
            for (Row f : st.where("coinFlows", f -> f.s("pof_user_id").equals(me))) {
                // the app names flows by code and puts the sign before the value itself
                String code = FLOW_CODES.get(f.s("pof_type"));
                flows.add(f.copy().set("pof_type", code == null ? f.s("pof_type") : code).set("pof_value", String.valueOf(Math.abs(f.i("pof_value")))));
            }
            return Store.list("item", flows, q);
        });
        s.on("com.api.v1.block.desBlock", q -> {
            Row u = st.user(q.need("user_id"));
            Row code = st.get("redeemCodes", "code", q.need("params"), "兑换码不存在");
            if (!code.s("used_by").isEmpty()) throw new Req.Fail("兑换码已被使用");
            code.put("used_by", u.s("ccr_id"));
            return Row.of("data", String.valueOf(st.coins(u, code.i("value"), "redeem", code.s("code"))));
        });
        s.on("com.api.v1.cash.drawCash", q -> {
            Row u = st.user(q.need("user_id"));
            double coins = q.d("draw_cash");
            String r = rate(st);
            if (coins <= 0) throw new Req.Fail("提现金额不正确");
            if (coins > u.i("power") - todayEarned(st, u)) throw new Req.Fail("提现金额大于解锁金额");
            payout(st, u, q.need("pay_mode"), Store.round(coins / Double.parseDouble(r)));
            st.coins(u, -(int) Math.round(coins), "draw", q.s("pay_mode"));
            return Row.of("data", "提现成功");
        });
        s.on("com.api.v1.cash.bindWechat", q -> {
            Row u = st.user(q.need("op_user_id"));
            u.set("wx_openid", q.need("op_id")).set("wx_unionid", q.s("op_unionid"));
            return Row.of("data", "绑定成功");
        });
        s.on("com.api.v1.cash.addAlipayCheck", q -> {
            String no = q.need("dsp_alipay_no");
            q.need("dsp_alipay_name");
            String code = String.format("%06d", RANDOM.nextInt(1000000)); // the app takes six digits
            st.smsCodes.put(no, code);
            Server.log("Alipay binding code for " + no + ": " + code);
            return Row.of("data", "验证码已发送");
        });
        s.on("com.api.v1.cash.bindAli", q -> {
            Row u = st.user(q.need("ali_user_id"));
            String no = q.need("ali_no");
            UserApi.checkCode(st, no, q.need("code"));
            u.set("ali_no", no).set("ali_name", q.need("ali_name"));
            return Row.of("data", "绑定成功");
        });
        s.on("com.api.v1.wallet.showBalance", q -> {
            Row u = st.get("users", "ccr_mobile", q.has("customer_id") ? q.s("customer_id") : q.need("user_id"), "用户不存在");
            return Row.of("cw_balance", String.format("%.2f", u.d("cw_balance")), "cw_haspaypass", "0");
        });
        s.on("com.api.v1.wallet.walletFlow.showCustFlow", q -> {
            String me = st.get("users", "ccr_mobile", q.need("customer_id"), "用户不存在").s("ccr_id");
            List<Row> flows = new ArrayList<>();
            for (Row f : st.where("walletFlows", f -> f.s("wf_cust_id").equals(me))) {
                // the app reads source and payment method as codes: coins paid out -> reward paid in coins
                String type = f.s("wf_ret_type");
                flows.add(f.copy().set("wf_source_type", type.equals("refund") ? "3" : "2").set("wf_ret_type", type.equals("withdraw") ? "10" : "2"));
            }
            return Store.list("wf_items", flows, q);
        });

        // ---- bank cards ----
        s.on("com.api.card.authBank", q -> {
            if (!q.need("acc_no").matches("\\d{12,19}")) throw new Req.Fail("银行卡号不正确");
            q.need("id_holder");
            if (!q.need("mobile").matches("1\\d{10}")) throw new Req.Fail("手机号码格式不正确");
            q.need("cbc_bank_code");
            return Row.of("data", "校验通过");
        });
        Server.Handler addBank = q -> {
            Row u = st.user(q.need("cbc_ccr_id"));
            String no = q.need("cbc_card_no"), phone = q.need("cbc_mobile");
            UserApi.checkCode(st, phone, q.need("smscode"));
            if (!st.where("bankCards", c -> c.s("cbc_ccr_id").equals(u.s("ccr_id")) && c.s("cbc_card_no").equals(no)).isEmpty())
                throw new Req.Fail("该银行卡已绑定");
            st.t("bankCards").add(Row.of("cbc_id", st.id(), "cbc_ccr_id", u.s("ccr_id"), "cbc_card_no", no, "cbc_bank_name", q.s("cbc_bank_name"),
                    "cbc_branch_name", q.s("cbc_branch_name"), "cbc_bank_address", q.s("cbc_bank_address"), "cbc_subbranch_bank", q.s("cbc_subbranch_bank"),
                    "cbc_bank_code", q.s("cbc_bank_code"), "cbc_name", q.need("cbc_name"), "cbc_mobile", phone,
                    "cbc_create_time", Store.now(), "cbc_modify_time", Store.now()));
            return Row.of("advert_id", no);
        };
        s.on("com.api.finance.addBank", addBank);
        s.on("com.api.finance.getBank", q -> {
            String me = st.user(q.need("userId")).s("ccr_id");
            return Row.of("items", st.where("bankCards", c -> c.s("cbc_ccr_id").equals(me)));
        });
        s.on("com.api.finance.delBank", q -> {
            String me = st.user(q.need("cbc_ccr_id")).s("ccr_id"), id = q.need("cbc_id");
            if (!st.t("bankCards").removeIf(c -> c.s("cbc_id").equals(id) && c.s("cbc_ccr_id").equals(me))) throw new Req.Fail("银行卡不存在");
            return Row.of("data", id);
        });
        s.on("com.api.finance.cashApply", q -> {
            Row u = st.user(q.need("userId"));
            Row card = st.get("bankCards", "cbc_id", q.need("bank_id"), "银行卡不存在");
            if (!card.s("cbc_ccr_id").equals(u.s("ccr_id"))) throw new Req.Fail("银行卡不存在");
            double money = q.d("money");
            if (money <= 0) throw new Req.Fail("提现金额不正确");
            if (money > u.d("shop_balance")) throw new Req.Fail("余额不足");
            u.put("shop_balance", Store.round(u.d("shop_balance") - money));
            double fee = Store.round(money * st.config.d("cash_fee_rate"));
            st.t("withdrawals").add(0, Row.of("user", u.s("ccr_id"), "mode", "bank", "account", card.s("cbc_card_no"),
                    "amount", Store.round(money - fee), "fee", fee, "status", "pending", "time", Store.now()));
            String id = st.id(); // the shop's finance flow: a withdrawal ("3") under review ("1")
            st.t("financeFlows").add(0, Row.of("cff_id", id, "cff_ccf_id", u.s("ccr_id"), "cff_order_id", id, "cff_money", String.valueOf(money),
                    "cff_pay_mode", "", "cff_type", "3", "cff_trade_no", id, "cff_trade_status", "1", "cff_avidance", "", "cff_create_time", Store.now()));
            return Row.of("data", String.valueOf(Store.round(money - fee)));
        });
        s.on("com.api.alipay.findDspAcct", q -> {
            Row a = st.get("adverts", "adr_id", q.need("advert_id"), "账户不存在");
            return Row.of("advert_id", a.s("adr_id"), "advert_title", a.s("adr_title"), "advert_img", a.s("adr_photo"), "advert_content", a.s("adr_desc"));
        });
    }

    /** Coins per yuan today (the last seeded rate). */
    static String rate(Store st) {
        List<Row> rates = st.t("rates");
        return rates.isEmpty() ? "100" : rates.get(rates.size() - 1).s("br_rate");
    }

    /** Coins earned today stay locked until tomorrow (redeemed codes are unlocked at once). */
    private static int todayEarned(Store st, Row u) {
        int today = 0;
        for (Row f : st.where("coinFlows", f -> f.s("pof_user_id").equals(u.s("ccr_id")) && f.i("pof_value") > 0
                && !f.s("pof_type").equals("redeem") && f.s("pof_create_time").startsWith(Store.today()))) today += f.i("pof_value");
        return Math.min(today, Math.max(0, u.i("power")));
    }

    private static int streak(Row u) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        boolean alive = Store.today().equals(u.s("sign_day")) || yesterday.equals(u.s("sign_day"));
        return alive ? Math.max(1, u.i("sign_days")) : 0;
    }

    /** Pays money out: "wallet" to the cash wallet, "wechat"/"alipay" (shop income: "1"/"2") to the bound account (queued). */
    static void payout(Store st, Row u, String mode, double money) {
        mode = mode.equals("1") ? "wechat" : mode.equals("2") ? "alipay" : mode;
        if (mode.equals("wallet")) {
            st.cash(u, money, "withdraw", "wallet");
            return;
        }
        String account = mode.equals("wechat") ? u.s("wx_openid") : mode.equals("alipay") ? u.s("ali_no") : null;
        if (account == null) throw new Req.Fail("提现方式不正确");
        if (account.isEmpty()) throw new Req.Fail(mode.equals("wechat") ? "请先绑定微信" : "请先绑定支付宝");
        st.t("withdrawals").add(0, Row.of("user", u.s("ccr_id"), "mode", mode, "account", account, "amount", money,
                "status", "pending", "time", Store.now()));
    }
}
