package standin.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Shop: categories, banners, goods (publish, list, search, detail, stock, status), messages,
 * favourites, orders and their state changes, pay, addresses, seller authentication, shop follows,
 * shop notices, income and its withdrawal.
 */
class ShopApi {

    /** Order state changes: new state, then the states it may come from. 0 deletes the order. */
    private static final String[][] MOVES = {{"6", "1"}, {"3", "2"}, {"4", "3"}, {"5", "2,3"}, {"7", "2,3"}, {"8", "5,7"}, {"0", "4,6,8"}};
    private static final String[] MONEY = {"cg_price", "cg_ori_price", "cg_postage", "cg_min_price", "cg_max_price"};
    private static final String[] EDITABLE = {"cg_title", "cg_desc", "cg_goods_pic", "cg_deal_type", "cg_category", "cg_year",
            "cg_standard", "cg_pack", "cg_number", "cg_province_id", "cg_city_id", "cg_district_id", "cg_address"};

    static void register(Server s, Store st) {
        s.on("com.api.goodsType.query", q -> {
            String father = q.has("father_id") ? q.s("father_id") : "0";
            List<Row> items = st.where("goodsTypes", t -> t.s("cgt_father_id").equals(father));
            items.sort(Comparator.comparing((Row t) -> t.i("cgt_order")));
            if (q.s("orderType").equals("desc")) java.util.Collections.reverse(items);
            return Row.of("items", items);
        });
        s.on("com.api.advert.homeAdvert", q -> Row.of("item", st.t("banners")));
        s.on("com.api.advert.informationAdvert", q -> {
            List<Row> item = new ArrayList<>();
            for (Row a : st.where("articles", a -> a.s("fp_shop").equals("1"))) item.add(NewsApi.mediaItem(st, a));
            return Row.of("item", item);
        });
        s.on("com.api.v1.gethotkeys", q -> {
            List<String> items = new ArrayList<>();
            for (Row k : st.t("shopKeys")) items.add(k.s("key"));
            return Row.of("items", items);
        });

        // ---- goods ----
        s.on("com.api.goods.queryGoodsByType", q -> {
            String type = q.s("type"), me = q.s("userId");
            List<String> stt = csv(q.has("cg_stt") ? q.s("cg_stt") : "1");
            Predicate<Row> p = g -> stt.contains(g.s("cg_stt"));
            if (type.equals("favorite")) p = p.and(g -> st.has("favGoods", me, g.s("cg_id")));
            else if (type.equals("buy")) p = p.and(g -> g.s("cg_type").equals("2"));
            else if (type.equals("sell")) p = p.and(g -> g.s("cg_type").equals("1"));
            else if (st.find("goodsTypes", "cgt_id", type) != null) p = p.and(g -> inCategory(st, g, type));
            List<Row> all = newest(st.where("goods", p));
            double lat = q.d("latitude"), lng = q.d("longitude");
            if (type.equals("nearby")) all.sort(Comparator.comparing((Row g) -> km(g, lat, lng)));
            else if (type.equals("hot") || type.equals("recommend")) all.sort(Comparator.comparing((Row g) -> -g.i("cg_view_count")));
            return goods(st, all, q, lat, lng);
        });
        s.on("com.api.goods.queryGoodsByParams", q -> {
            String cat = q.s("category"), key = q.s("keyWord"), me = q.s("user_id");
            String pv = q.s("province_id"), ct = q.s("city_id"), ds = q.s("district_id");
            List<String> deal = csv(q.s("deal_type")), others = csv(q.s("others"));
            double min = q.d("minPrice"), max = q.has("maxPrice") ? q.d("maxPrice") : Double.MAX_VALUE;
            long days = q.i("create_time", 0);
            List<Row> all = st.where("goods", g -> g.s("cg_stt").equals("1")
                    && (cat.isEmpty() || inCategory(st, g, cat))
                    && (key.isEmpty() || g.s("cg_title").contains(key) || g.s("cg_desc").contains(key))
                    && (pv.isEmpty() || g.s("cg_province_id").equals(pv)) && (ct.isEmpty() || g.s("cg_city_id").equals(ct))
                    && (ds.isEmpty() || g.s("cg_district_id").equals(ds))
                    && (deal.isEmpty() || deal.stream().anyMatch(d -> g.s("cg_deal_type").contains(d)))
                    && g.d("cg_price") >= min && g.d("cg_price") <= max
                    && (days == 0 || Store.minutesSince(g.s("cg_create_time")) <= days * 24 * 60)
                    && (!others.contains("postage_free") || g.d("cg_postage") == 0)
                    && (!others.contains("myRelease") || g.s("cg_user_id").equals(me)));
            newest(all);
            double lat = q.d("latitude"), lng = q.d("longtitude");
            String order = q.s("order_by");
            if (order.equals("price_up")) all.sort(Comparator.comparing((Row g) -> g.d("cg_price")));
            if (order.equals("price_down")) all.sort(Comparator.comparing((Row g) -> -g.d("cg_price")));
            if (order.equals("distance_up")) all.sort(Comparator.comparing((Row g) -> km(g, lat, lng)));
            return goods(st, all, q, lat, lng);
        });
        s.on("com.api.goods.recommendGoods", q -> {
            Row self = goodsRow(st, q.need("cg_id"));
            List<Row> all = st.where("goods", g -> g.s("cg_stt").equals("1") && g != self);
            all.sort(Comparator.comparing((Row g) -> !g.s("cg_category").equals(self.s("cg_category"))).thenComparing(g -> -g.i("cg_view_count")));
            return goods(st, all, q, 0, 0);
        });
        Server.Handler detail = q -> {
            Row g = goodsRow(st, q.has("cg_id") ? q.s("cg_id") : q.need("goodsId"));
            return Row.of("item", detail(st, g, q.s("userId")));
        };
        s.on("com.api.goods.queryDetail", detail);
        s.on("com.api.user.getUserGoodsChat", detail);
        s.on("com.api.goods.updateViewCount", q -> Row.of("data", String.valueOf(goodsRow(st, q.need("cg_id")).add("cg_view_count", 1))));
        s.on("com.api.goods.queryUserGoods", q -> {
            String owner = st.user(q.need("userId")).s("ccr_id"), type = q.s("type");
            List<String> stt = csv(q.has("cg_stt") ? q.s("cg_stt") : "0,1,2");
            List<Row> all = newest(st.where("goods", g -> g.s("cg_user_id").equals(owner) && stt.contains(g.s("cg_stt"))
                    && (type.isEmpty() || g.s("cg_type").equals(type))));
            List<Row> items = new ArrayList<>();
            for (Row g : Store.page(all, q)) items.add(g.copy().set("ccr_avatar", st.avatar(owner)).set("cgt_name", category(st, g))
                    .set("cg_collect_count", String.valueOf(st.count("favGoods", g.s("cg_id"), true))));
            return Row.of("count", all.size(), "items", items);
        });
        s.on("com.api.goods.publish", q -> {
            Row u = st.user(q.need("cg_user_id"));
            String type = q.s("cg_type").equals("2") ? "2" : "1";
            q.need("cg_title");
            if (st.find("goodsTypes", "cgt_id", q.need("cg_category")) == null) throw new Req.Fail("分类不存在");
            if (type.equals("1") && q.d("cg_price") <= 0) throw new Req.Fail("请输入价格");
            if (q.i("cg_number", 0) <= 0) throw new Req.Fail("请输入数量");
            Row g;
            if (q.has("cg_id")) {
                g = goodsRow(st, q.s("cg_id"));
                if (!g.s("cg_user_id").equals(u.s("ccr_id"))) throw new Req.Fail("只能编辑自己发布的商品");
            } else {
                g = Row.of("cg_id", st.id(), "cg_user_id", u.s("ccr_id"), "cg_type", type, "cg_view_count", 0, "cg_deal_count", 0,
                        "cg_create_time", Store.now());
                st.t("goods").add(0, g);
            }
            for (String k : EDITABLE) g.put(k, q.s(k));
            for (String k : MONEY) g.put(k, q.d(k));
            g.set("cg_number", String.valueOf(q.i("cg_number", 0))).set("cg_modify_time", Store.now())
                    .set("cg_stt", "1"); // the stand-in's review passes every item at once
            return Row.of("cg_id", g.s("cg_id"));
        });
        s.on("com.api.goods.updateGoodsStatus", q -> {
            Row g = goodsRow(st, q.need("cg_id"));
            String to = q.need("cg_stt");
            if (!Arrays.asList("1", "2", "3").contains(to)) throw new Req.Fail("状态不正确");
            if (to.equals("3")) {
                if (!st.where("orders", o -> o.s("co_goods_id").equals(g.s("cg_id")) && "1,2,3,5,7".contains(o.s("co_order_status"))).isEmpty())
                    throw new Req.Fail("商品有未完成的订单，不能删除");
                st.t("goods").remove(g);
            } else g.put("cg_stt", to);
            return Row.of("data", to);
        });
        s.on("com.api.goods.addGoodsStock", q -> {
            Row g = goodsRow(st, q.need("cg_id"));
            int n = q.i("add_num", 0);
            if (n <= 0) throw new Req.Fail("请输入增加的数量");
            g.put("cg_number", String.valueOf(g.i("cg_number") + n));
            return Row.of("data", g.s("cg_number"));
        });
        s.on("com.api.goods.addFavoriteGoods", q -> {
            Row u = st.user(q.need("user_id"));
            Row g = goodsRow(st, q.need("cg_id"));
            boolean on = st.put("favGoods", u.s("ccr_id"), g.s("cg_id"), !q.s("type").equals("0"));
            return Row.of("data", on ? "1" : "0");
        });
        s.on("com.api.goods.queryGoodsComment", q -> {
            String id = goodsRow(st, q.need("cg_id")).s("cg_id");
            List<Row> top = st.where("goodsComments", c -> c.s("cgc_goods_id").equals(id) && c.s("cgc_level").equals("1"));
            List<Row> items = new ArrayList<>();
            for (Row c : Store.page(top, q)) {
                List<Row> replies = st.where("goodsComments", r -> r.s("cgc_level").equals("2") && r.s("cgc_content_id").equals(c.s("cgc_id")));
                items.add(c.copy().set("cgc_user_pic", st.avatar(c.s("cgc_user_id"))).set("replies", replies)
                        .set("repliesCount", String.valueOf(replies.size())));
            }
            return Row.of("count", top.size(), "items", items);
        });
        s.on("com.api.goods.commentGoods", q -> {
            Row u = st.user(q.need("cgc_user_id"));
            Row g = goodsRow(st, q.need("cgc_goods_id"));
            boolean reply = q.s("cgc_level").equals("2");
            if (reply) st.get("goodsComments", "cgc_id", q.need("cgc_content_id"), "留言不存在");
            Row c = Row.of("cgc_id", st.id(), "cgc_goods_id", g.s("cg_id"), "cgc_level", reply ? "2" : "1",
                    "cgc_content_id", reply ? q.s("cgc_content_id") : "", "cgc_content", q.need("cgc_content"),
                    "cgc_user_id", u.s("ccr_id"), "cgc_user_name", u.s("ccr_name"), "cgc_user_pic", u.s("ccr_avatar"),
                    "cgc_to_user_id", q.s("cgc_to_user_id"), "cgc_to_user_name", q.s("cgc_to_user_name"), "cgc_stt", "1",
                    "cgc_create_time", Store.now());
            st.t("goodsComments").add(c);
            shopPush(st, reply ? q.s("cgc_to_user_id") : g.s("cg_user_id"), u.s("ccr_id"), "3", g.s("cg_id"), "留言",
                    u.s("ccr_name") + " 给《" + g.s("cg_title") + "》留言：" + c.s("cgc_content"));
            return Row.of("cgc_id", c.s("cgc_id"));
        });
        s.on("com.api.user.goodsChat", q -> {
            Row u = st.user(q.need("userId"));
            Row to = st.user(q.need("touserId"));
            if (to == u) throw new Req.Fail("不能和自己聊天");
            goodsRow(st, q.need("goodsId"));
            st.t("goodsChats").removeIf(c -> c.s("userId").equals(u.s("ccr_id")) && c.s("touserId").equals(to.s("ccr_id")));
            st.t("goodsChats").add(Row.of("userId", u.s("ccr_id"), "touserId", to.s("ccr_id"), "goodsId", q.s("goodsId"), "time", Store.now()));
            return Row.of("data", to.s("ccr_id"));
        });

        // ---- orders and pay ----
        s.on("com.api.goodsOrder.recordOrder", q -> {
            Row u = st.user(q.need("co_user_id"));
            Row g = goodsRow(st, q.need("co_goods_id"));
            int n = q.i("co_number", 1);
            if (!g.s("cg_stt").equals("1") || !g.s("cg_type").equals("1")) throw new Req.Fail("商品已下架");
            if (g.s("cg_user_id").equals(u.s("ccr_id"))) throw new Req.Fail("不能购买自己的商品");
            if (n <= 0 || n > g.i("cg_number")) throw new Req.Fail("库存不足");
            q.need("co_consignee_name");
            q.need("co_phoneNumber");
            q.need("co_address");
            g.put("cg_number", String.valueOf(g.i("cg_number") - n));
            String id = st.id();
            Row o = Row.of("co_id", id, "co_order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                    "co_goods_id", g.s("cg_id"), "co_user_id", u.s("ccr_id"), "co_seller_id", g.s("cg_user_id"), "co_number", String.valueOf(n),
                    "co_price", String.valueOf(Store.round(g.d("cg_price") * n + g.d("cg_postage"))), "co_issend", q.s("co_issend"),
                    "co_consignee_name", q.s("co_consignee_name"), "co_phoneNumber", q.s("co_phoneNumber"), "co_address", q.s("co_address"),
                    "co_pay_mode", q.s("co_pay_mode"), "co_pay_time", "", "co_order_status", "1", "co_stt", "1", "co_create_time", Store.now());
            st.t("orders").add(0, o);
            shopPush(st, g.s("cg_user_id"), u.s("ccr_id"), "1", id, "新订单", u.s("ccr_name") + " 购买了《" + g.s("cg_title") + "》");
            return Row.of("co_id", id);
        });
        s.on("com.api.pay.modePayGoods", q -> {
            Row o = order(st, q.need("co_id"));
            String mode = q.need("payMode");
            if (!o.s("co_order_status").equals("1")) throw new Req.Fail("订单不是待付款状态");
            o.put("co_pay_mode", mode);
            // cash on delivery / pay the seller before shipping: settled outside the app, so the order waits for shipping
            if (mode.equals("3") || mode.equals("4")) o.put("co_order_status", "2");
            return payModel(st, o.s("co_id"), o.s("co_order_no"), o.s("co_price"));
        });
        s.on("com.api.goods.queryBoughtGoods", q -> orders(st, q, "co_user_id", st.user(q.need("buyerId")).s("ccr_id")));
        s.on("com.api.goods.querySoldGoods", q -> orders(st, q, "co_seller_id", st.user(q.need("sellerId")).s("ccr_id")));
        s.on("com.api.order.getOrderGoodsDetail", q -> {
            Row o = order(st, q.need("co_id"));
            Row d = orderItem(st, o);
            Row seller = st.userOrNull(o.s("co_seller_id"));
            if (seller != null) d.putAll(seller.pick("ccr_avatar", "ccr_gender", "ccr_name", "ccr_username"));
            d.putIfAbsent("ca_author_type", ""); // a seller without authentication: no type, still a field
            return Row.of("item", d);
        });
        s.on("com.api.goodsOrder.updateGoodsOrder", q -> {
            Row o = order(st, q.need("co_id"));
            String to = q.need("co_order_status"), from = o.s("co_order_status");
            boolean ok = false;
            for (String[] m : MOVES) if (m[0].equals(to) && csv(m[1]).contains(from)) ok = true;
            if (!ok) throw new Req.Fail("订单状态不能从 " + from + " 变为 " + to);
            Row g = st.find("goods", "cg_id", o.s("co_goods_id"));
            String buyer = o.s("co_user_id"), seller = o.s("co_seller_id"), title = g == null ? "" : g.s("cg_title");
            if (to.equals("0")) {
                st.t("orders").remove(o);
                return Row.of("data", "0");
            }
            o.put("co_order_status", to);
            if ((to.equals("6") || to.equals("8")) && g != null) g.put("cg_number", String.valueOf(g.i("cg_number") + o.i("co_number")));
            if (to.equals("8") && !o.s("co_pay_time").isEmpty()) st.cash(st.user(buyer), o.d("co_price"), "refund", o.s("co_id"));
            if (to.equals("4")) {
                if (g != null) g.add("cg_deal_count", 1);
                boolean online = !o.s("co_pay_time").isEmpty();
                Row sel = st.user(seller);
                if (online) sel.put("shop_balance", Store.round(sel.d("shop_balance") + o.d("co_price")));
                st.t("financeFlows").add(0, Row.of("cff_id", st.id(), "cff_ccf_id", seller, "cff_order_id", o.s("co_id"),
                        "cff_money", o.s("co_price"), "cff_pay_mode", o.s("co_pay_mode"), "cff_type", online ? "1" : "2",
                        "cff_trade_no", o.s("co_order_no"), "cff_trade_status", "1", "cff_avidance", title, "cff_create_time", Store.now()));
            }
            String[] text = {"6", "订单已取消", "3", "卖家已发货", "4", "买家已确认收货", "5", "买家申请退货", "7", "买家申请退款", "8", "退款完成"};
            for (int i = 0; i < text.length; i += 2)
                if (text[i].equals(to)) {
                    boolean toSeller = "4,5,7".contains(to);
                    shopPush(st, toSeller ? seller : buyer, toSeller ? buyer : seller, "1", o.s("co_id"), text[i + 1], "《" + title + "》" + text[i + 1]);
                }
            return Row.of("data", to);
        });

        // ---- addresses ----
        s.on("com.api.v1.consumeraddress.find", q -> {
            String me = st.user(q.need("usr_id")).s("ccr_id");
            List<Row> items = st.where("addresses", a -> a.s("uad_usr_id").equals(me));
            items.sort(Comparator.comparing((Row a) -> !a.s("uad_default_add").equals("1")));
            return Row.of("items", items);
        });
        Server.Handler save = q -> {
            q.need("uad_reciever_name");
            if (!q.need("uad_reciever_tel").matches("1\\d{10}")) throw new Req.Fail("手机号码格式不正确");
            q.need("uad_add_detail");
            Row a;
            if (q.biz.endsWith("update")) { // the app names only the address here, not the user
                a = st.get("addresses", "uad_id", q.need("uad_id"), "地址不存在");
            } else {
                String me = st.user(q.need("uad_usr_id")).s("ccr_id");
                boolean first = st.where("addresses", x -> x.s("uad_usr_id").equals(me)).isEmpty();
                a = Row.of("uad_id", st.id(), "uad_usr_id", me, "uad_default_add", first ? "1" : "0", "uad_create_time", Store.now());
                st.t("addresses").add(a);
            }
            for (String k : new String[]{"uad_reciever_name", "uad_reciever_tel", "uad_province", "uad_city", "uad_district", "uad_add_detail", "uad_zip_code"})
                a.put(k, q.s(k));
            a.put("uad_modify_date", Store.now());
            return Row.of("uad_id", a.s("uad_id"));
        };
        s.on("com.api.v1.consumeraddress.create", save);
        s.on("com.api.v1.consumeraddress.update", save);
        s.on("com.api.v1.consumeraddress.updatedefault", q -> {
            String me = st.user(q.need("uad_usr_id")).s("ccr_id");
            Row a = address(st, q.need("uad_id"), me);
            for (Row x : st.where("addresses", x -> x.s("uad_usr_id").equals(me))) x.put("uad_default_add", x == a ? "1" : "0");
            return Row.of("data", a.s("uad_id"));
        });
        s.on("com.api.v1.consumeraddress.delete", q -> {
            String me = st.user(q.need("uad_usr_id")).s("ccr_id");
            Row a = address(st, q.need("uad_id"), me);
            st.t("addresses").remove(a);
            if (a.s("uad_default_add").equals("1"))
                st.where("addresses", x -> x.s("uad_usr_id").equals(me)).stream().findFirst().ifPresent(x -> x.put("uad_default_add", "1"));
            return Row.of("data", a.s("uad_id"));
        });

        // ---- seller authentication ----
        s.on("com.api.user.authenticateUser", q -> {
            Row u = st.user(q.need("ca_ccr_id"));
            String phone = q.need("ca_mobile");
            UserApi.checkCode(st, phone, q.need("sms_code"));
            String type = q.s("ca_author_type").equals("1") ? "1" : "2";
            q.need("ca_name");
            q.need("ca_card_no");
            if (type.equals("1")) q.need("ca_company_name");
            Row a = st.find("auths", "ca_ccr_id", u.s("ccr_id"));
            if (a != null && "2".equals(a.s("ca_author_status"))) throw new Req.Fail("已认证");
            if (a == null) st.t("auths").add(a = Row.of("ca_id", st.id(), "ca_ccr_id", u.s("ccr_id"), "ca_create_time", Store.now()));
            for (String k : new String[]{"ca_company_name", "ca_company_pic", "ca_company_code", "ca_food_pic", "ca_mobile", "ca_name",
                    "ca_card_no", "ca_card_up", "ca_card_down", "ca_recommand_username", "ca_recommand_mobile"})
                a.put(k, q.s(k));
            a.set("ca_author_type", type).set("ca_author_status", "1").set("ca_author_pay_status", "1").set("ca_stt", "1")
                    .set("ca_author_order_no", "CA" + a.s("ca_id")).set("ca_modify_time", Store.now());
            return Row.of("ca_id", a.s("ca_id"));
        });
        s.on("com.api.user.getAuthorByUserId", q -> {
            Row a = st.find("auths", "ca_ccr_id", st.user(q.need("userId")).s("ccr_id"));
            if (a == null) throw new Req.Fail("尚未提交认证");
            return Row.of("item", a);
        });
        s.on("com.api.user.getAuthorMoney", q -> {
            List<Row> fees = new ArrayList<>();
            for (Row f : st.t("authFees")) fees.add(f.pick("author_type", "money"));
            return Row.of("item", new Gson().toJson(fees));
        });
        s.on("com.api.pay.wechatPayAuthentication", q -> {
            Row a = st.get("auths", "ca_id", q.need("ca_id"), "认证信息不存在");
            if (!a.s("ca_author_pay_status").equals("1")) throw new Req.Fail("认证费已支付");
            String kind = a.s("ca_author_type").equals("1") ? "company" : "personal";
            Row fee = st.get("authFees", "author_type", kind, "认证费用未配置");
            a.set("ca_isinvoice", q.has("ca_invoice_title") ? "1" : "0").set("ca_remark", q.s("ca_mail_address"));
            return payModel(st, a.s("ca_id"), a.s("ca_author_order_no"), fee.s("money"));
        });
        s.on("com.api.user.queryUserInfo", q -> {
            Row u = st.user(q.need("userId"));
            String id = u.s("ccr_id");
            Row r = u.pick("ccr_id", "ccr_name", "ccr_avatar", "ccr_username", "ccr_gender", "ccr_introduce");
            Row a = st.find("auths", "ca_ccr_id", id);
            if (a != null) r.putAll(a.pick("ca_id", "ca_name", "ca_stt", "ca_author_status", "ca_author_type", "ca_author_pay_status"));
            return Row.of("item", r.set("isFollow", st.has("follows", q.s("focusersId"), id) ? "1" : "0")
                    .set("fansNum", String.valueOf(st.count("follows", id, true))).set("followNum", String.valueOf(st.count("follows", id, false))));
        });

        // ---- shop follows and notices ----
        s.on("com.api.v1.customer.followuser", q -> {
            Row u = st.user(q.need("usr_id"));
            String other = st.user(q.need("flo_usr_id")).s("ccr_id");
            if (other.equals(u.s("ccr_id"))) throw new Req.Fail("不能关注自己");
            return Row.of("data", st.toggle("follows", u.s("ccr_id"), other) ? "1" : "0");
        });
        s.on("com.api.v1.customer.getfollowers", q -> people(st, st.user(q.need("usr_id")).s("ccr_id"), false, q));
        s.on("com.api.v1.customer.getfans", q -> people(st, st.user(q.need("usr_id")).s("ccr_id"), true, q));
        s.on("com.api.user.pushList", q -> {
            String me = st.user(q.need("userId")).s("ccr_id");
            List<Row> all = st.where("shopPushes", p -> p.s("push_user_id").equals(me));
            List<Row> out = new ArrayList<>();
            for (Row p : Store.page(all, q)) out.add(p.copy().set("time", p.s("push_time")));
            return Row.of("count", all.size(), "item", out);
        });
        s.on("com.api.user.delPushGuojiu", q -> {
            String me = st.user(q.need("userId")).s("ccr_id"), id = q.need("pushId");
            if (!st.t("shopPushes").removeIf(p -> p.s("push_user_id").equals(me) && p.s("push_id").equals(id))) throw new Req.Fail("消息不存在");
            return Row.of("data", id);
        });

        // ---- shop income ----
        s.on("com.api.finance.queryFinanceFlow", q -> {
            Row u = st.user(q.need("userId"));
            List<Row> all = st.where("financeFlows", f -> f.s("cff_ccf_id").equals(u.s("ccr_id")));
            double online = 0, offline = 0;
            int on = 0, off = 0;
            for (Row f : all)
                if (f.s("cff_type").equals("1")) {
                    online += f.d("cff_money");
                    on++;
                } else if (f.s("cff_type").equals("2")) {
                    offline += f.d("cff_money");
                    off++;
                }
            // the list shows online income ("1") and bank withdrawals ("3"); offline orders ("2") are only counted
            List<Row> shown = st.where("financeFlows", f -> f.s("cff_ccf_id").equals(u.s("ccr_id")) && !f.s("cff_type").equals("2"));
            return Row.of("count", shown.size(), "items", Store.page(shown, q), "isFlow", all.isEmpty() ? "0" : "1",
                    "financeMoney", String.valueOf(Store.round(u.d("shop_balance"))), "onlineMoney", String.valueOf(Store.round(online)),
                    "underlineMoney", String.valueOf(Store.round(offline)), "onlineCount", String.valueOf(on), "underlineCount", String.valueOf(off),
                    "rate", String.valueOf(Store.round(st.config.d("cash_fee_rate") * 100))); // shown as a percentage
        });
        s.on("com.api.user.applyDrawCash", q -> {
            Row u = st.user(q.need("userId"));
            double amount = q.d("amount");
            String mode = q.need("draw_mode");
            if (amount <= 0) throw new Req.Fail("提现金额不正确");
            if (amount > u.d("shop_balance")) throw new Req.Fail("余额不足");
            WalletApi.payout(st, u, mode, amount);
            u.put("shop_balance", Store.round(u.d("shop_balance") - amount));
            return Row.of("money", String.valueOf(Store.round(u.d("shop_balance"))));
        });
    }

    private static List<Row> newest(List<Row> l) {
        l.sort(Comparator.comparing((Row g) -> g.s("cg_create_time")).reversed());
        return l;
    }

    static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** In the category itself or in one of its sub-categories. */
    private static boolean inCategory(Store st, Row g, String cat) {
        Row t = st.find("goodsTypes", "cgt_id", g.s("cg_category"));
        return g.s("cg_category").equals(cat) || t != null && t.s("cgt_father_id").equals(cat);
    }

    static Row goodsRow(Store st, String id) {
        return st.get("goods", "cg_id", id, "商品不存在");
    }

    private static Row order(Store st, String id) {
        return st.get("orders", "co_id", id, "订单不存在");
    }

    private static Row address(Store st, String id, String me) {
        Row a = st.get("addresses", "uad_id", id, "地址不存在");
        if (!a.s("uad_usr_id").equals(me)) throw new Req.Fail("地址不存在");
        return a;
    }

    private static double km(Row g, double lat, double lng) {
        double la = Math.toRadians(g.d("cg_latitude")), lb = Math.toRadians(lat);
        double d = Math.sin((la - lb) / 2), e = Math.sin(Math.toRadians(g.d("cg_longtitude") - lng) / 2);
        return 12742 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
    }

    private static String category(Store st, Row g) {
        Row t = st.find("goodsTypes", "cgt_id", g.s("cg_category"));
        return t == null ? "" : t.s("cgt_name");
    }

    /** Province, city and district names for the ids. */
    private static Row place(Store st, String pv, String ct, String ds) {
        Row r = Row.of("province_name", "", "city_name", "", "district_name", "");
        for (Row p : st.t("provinces")) {
            if (!p.s("pvc_id").equals(pv)) continue;
            r.put("province_name", p.s("pvc_name"));
            for (Object c : (List<?>) p.get("cities")) {
                if (!((Row) c).s("cty_id").equals(ct)) continue;
                r.put("city_name", ((Row) c).s("cty_name"));
                for (Object d : (List<?>) ((Row) c).get("districts"))
                    if (((Row) d).s("dis_id").equals(ds)) r.put("district_name", ((Row) d).s("dis_name"));
            }
        }
        return r;
    }

    /** A goods row as lists read it (GoodsItem fields). */
    private static Row item(Store st, Row g, double lat, double lng) {
        Row u = st.userOrNull(g.s("cg_user_id"));
        Row a = st.find("auths", "ca_ccr_id", g.s("cg_user_id"));
        Row r = g.copy();
        r.putAll(place(st, g.s("cg_province_id"), g.s("cg_city_id"), g.s("cg_district_id")));
        if (u != null) r.set("ccr_avatar", u.s("ccr_avatar")).set("ccr_name", u.s("ccr_name"));
        if (a != null) r.set("ca_author_status", a.s("ca_author_status")).set("ca_author_type", a.s("ca_author_type"));
        if (lat != 0 || lng != 0) r.set("distance", String.format("%.1fkm", km(g, lat, lng)));
        return r.set("cgt_name", category(st, g)).set("cg_collect_count", String.valueOf(st.count("favGoods", g.s("cg_id"), true)));
    }

    private static Row goods(Store st, List<Row> all, Req q, double lat, double lng) {
        List<Row> items = new ArrayList<>();
        for (Row g : Store.page(all, q)) items.add(item(st, g, lat, lng));
        return Row.of("count", all.size(), "items", items);
    }

    private static Row detail(Store st, Row g, String me) {
        String seller = g.s("cg_user_id");
        Row d = item(st, g, 0, 0);
        Row u = st.userOrNull(seller);
        if (u != null) d.set("ccr_gender", u.s("ccr_gender")).set("ccr_username", u.s("ccr_username"));
        List<Row> sold = st.where("orders", o -> o.s("co_seller_id").equals(seller) && o.s("co_order_status").equals("4"));
        return d.set("isFavor", st.has("favGoods", me, g.s("cg_id")) ? "1" : "0")
                .set("favorCount", String.valueOf(st.count("favGoods", g.s("cg_id"), true)))
                .set("dealNumber", String.valueOf(g.i("cg_deal_count")))
                .set("sell_goods_number", String.valueOf(st.where("goods", x -> x.s("cg_user_id").equals(seller) && x.s("cg_stt").equals("1")).size()))
                .set("bought_goods", String.valueOf(st.where("orders", o -> o.s("co_user_id").equals(seller) && o.s("co_order_status").equals("4")).size()))
                .set("total_deal_count", String.valueOf(sold.size()));
    }

    private static Row orderItem(Store st, Row o) {
        Row g = st.find("goods", "cg_id", o.s("co_goods_id"));
        Row r = g == null ? new Row() : item(st, g, 0, 0);
        r.putAll(o);
        return r.set("buyer_name", st.name(o.s("co_user_id"))).set("buyer_avatar", st.avatar(o.s("co_user_id")))
                .set("seller_name", st.name(o.s("co_seller_id"))).set("seller_avatar", st.avatar(o.s("co_seller_id")))
                .set("cg_user_id", o.s("co_seller_id")).set("cg_id", o.s("co_goods_id"));
    }

    private static Row orders(Store st, Req q, String key, String me) {
        String tab = q.s("orderStatus");
        List<String> states = tab.isEmpty() ? null : tab.equals("5") ? csv("5,7,8") : csv(tab);
        List<Row> all = st.where("orders", o -> o.s(key).equals(me) && (states == null || states.contains(o.s("co_order_status"))));
        List<Row> items = new ArrayList<>();
        for (Row o : Store.page(all, q)) {
            Row r = orderItem(st, o);
            if (key.equals("co_seller_id")) r.set("cg_user_id", o.s("co_user_id")); // a sale row names the buyer there
            items.add(r);
        }
        return Row.of("count", all.size(), "items", items);
    }

    /**
     * The fields follow a WeChat Pay app payment request, but here they are built locally: the
     * prepay id is "prepay" plus the order number, and orderSign is "sign" plus the hex of a Java
     * string hash of the number and amount. With WeChat Pay, the prepay id comes back from its
     * unified order call, and the sign is computed over the request parameters with the merchant
     * key.
     */
    private static Row payModel(Store st, String id, String no, String money) {
        long ts = System.currentTimeMillis() / 1000;
        return Row.of("co_id", id, "appid", st.config.s("wx_appid"), "partnerid", st.config.s("wx_partnerid"),
                "prepay_id", "prepay" + no, "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(ts),
                "signData", "out_trade_no=" + no + "&total_amount=" + money, "orderSign", "sign" + Integer.toHexString((no + money).hashCode()));
    }

    private static Row people(Store st, String me, boolean fans, Req q) {
        List<Row> items = new ArrayList<>();
        for (String id : st.related("follows", me, fans)) {
            Row u = st.userOrNull(id);
            if (u == null) continue;
            Row r = UserApi.userItem(st, u).set("ccr_introduce", u.s("ccr_introduce")).set("ccr_mobile", u.s("ccr_mobile"));
            if (fans) r.set("followed", st.has("follows", me, id) ? "1" : "0");
            items.add(r);
        }
        return Store.list("items", items, q);
    }

    static void shopPush(Store st, String to, String from, String type, String dataId, String title, String content) {
        if (to.isEmpty() || to.equals(from) || st.userOrNull(to) == null) return;
        st.t("shopPushes").add(0, Row.of("push_id", st.id(), "push_user_id", to, "push_from_id", from, "push_type", type,
                "push_data_id", dataId, "push_title", title, "push_content", content, "push_stt", "1", "push_read_status", "0",
                "push_user_token", "", "push_time", Store.now()));
    }
}
