package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * News: types, feeds, article detail, comments, likes, favourites, history, publishers, ads,
 * rewards, and the H5 pages of ads and articles (GET /page/...).
 */
class NewsApi {

    static void register(Server s, Store st) {
        on(s, "com.api.v1.infoTypes", q -> Row.of("items", st.t("infoTypes")));
        on(s, "com.api.v1.info.searchkey", q -> {
            List<Row> keys = new ArrayList<>();
            for (Row k : st.t("searchKeys")) keys.add(Row.of("key", k.s("key")));
            return Row.of("keys", keys);
        });
        on(s, "com.api.v1.info.advert", q -> {
            String type = q.s("type_id"), way = q.s("adr_cover_way");
            // Adverts without a type show on every tab, the others on their category only.
            List<Row> ads = st.where("adverts", a -> (a.s("type_id").isEmpty() || a.s("type_id").equals(type))
                    && (way.isEmpty() || a.s("adr_cover_way").equals(way)));
            return Row.of("count", ads.size(), "item", ads);
        });
        on(s, "com.api.v2.information.recommendInfoList", q -> {
            String ait = q.s("fp_ait_type");
            List<Row> all = articles(st, a -> ait.isEmpty() || a.s("fp_ait_type").equals(ait));
            all.sort(Comparator.comparing((Row a) -> !a.s("fp_is_top").equals("1")).thenComparing(a -> -a.i("fp_read_count")));
            return feed(st, all, q);
        });
        on(s, "com.api.v2.information.favInfoList", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            return feed(st, articles(st, a -> st.has("pubFollows", me, a.s("ipr_id"))), q);
        });
        on(s, "com.api.v2.information.infoList", q -> {
            String ipr = q.s("ipr_id"), type = q.s("fp_inf_type"), ait = q.s("fp_ait_type");
            return feed(st, articles(st, a -> (ipr.isEmpty() || a.s("ipr_id").equals(ipr)) && (type.isEmpty() || a.s("fp_inf_type").equals(type))
                    && (ait.isEmpty() || a.s("fp_ait_type").equals(ait))), q);
        });
        on(s, "com.api.v1.information.pubinfolist", q -> {
            String ipr = q.need("ipr_id"), type = q.s("type");
            return feed(st, articles(st, a -> a.s("ipr_id").equals(ipr) && (type.equals("video") ? a.s("fp_ait_type").equals("2")
                    : !type.equals("text") || !a.s("fp_ait_type").equals("2"))), q);
        });
        on(s, "com.api.v1.searchInfo", q -> {
            String key = q.need("keywords").toLowerCase();
            st.t("searchLog").add(Row.of("key", key, "time", Store.now()));
            return feed(st, articles(st, a -> a.s("fp_title").toLowerCase().contains(key) || a.s("ic_content").toLowerCase().contains(key)), q);
        });
        on(s, "com.api.v1.infodetail", q -> detail(st, q));
        on(s, "com.api.v2.info.commentlist", q -> {
            String fp = q.need("info_id"), me = q.s("ccr_id");
            List<Row> top = st.where("infoComments", c -> c.s("info_id").equals(fp) && c.s("rep_id").isEmpty());
            List<Row> items = new ArrayList<>();
            for (Row c : top) items.add(comment(st, c, me));
            List<Row> hot = items.stream().filter(c -> c.i("im_good_count") > 0)
                    .sorted(Comparator.comparing((Row c) -> -c.i("im_good_count"))).limit(3).collect(Collectors.toList());
            Row r = Store.list("items", items, q);
            return r.set("hotitems", hot);
        });
        on(s, "com.api.v1.info.comment", q -> {
            Row u = st.user(q.need("usr_id"));
            Row a = article(st, q.need("info_id"));
            String text = q.need("content");
            String rep = q.s("rep_id");
            if (!rep.isEmpty()) st.get("infoComments", "im_id", rep, "评论不存在");
            Row c = Row.of("im_id", st.id(), "info_id", a.s("fp_id"), "im_user_id", u.s("ccr_id"), "im_content", text,
                    "rep_id", rep, "to_id", q.s("tousr_id"), "im_create_time", Store.now());
            st.t("infoComments").add(0, c);
            Row cfg = (Row) st.config.get("blocks");
            long today = st.where("coinFlows", f -> f.s("pof_user_id").equals(u.s("ccr_id")) && f.s("pof_type").equals("comment")
                    && f.s("pof_create_time").startsWith(Store.today())).size();
            int block = today < cfg.i("bc_comment_max") ? st.coins(u, cfg.i("bc_comment_block"), "comment", a.s("fp_id")) : 0;
            return Row.of("im_id", c.s("im_id"), "block", block);
        });
        on(s, "com.api.v1.info.commentlike", q -> {
            Row u = st.user(q.need("usr_id"));
            String id = st.get("infoComments", "im_id", q.need("im_id"), "评论不存在").s("im_id");
            if (st.has("commentLikes", u.s("ccr_id"), id)) throw new Req.Fail("已经点过赞了");
            st.put("commentLikes", u.s("ccr_id"), id, true);
            return Row.of("block", 0);
        });
        on(s, "com.api.v1.info.infolike", q -> {
            Row u = st.user(q.has("usr_id") ? q.s("usr_id") : q.need("user_id"));
            Row a = article(st, q.need("inf_id"));
            if (st.has("articleLikes", u.s("ccr_id"), a.s("fp_id"))) throw new Req.Fail("已经点过赞了");
            st.put("articleLikes", u.s("ccr_id"), a.s("fp_id"), true);
            return Row.of("block", 0);
        });
        on(s, "com.api.v1.info.favInfo", q -> {
            Row u = st.user(q.need("usr_id"));
            boolean on = false;
            for (String id : q.need("fp_id").split(",")) {
                article(st, id.trim());
                on = st.toggle("favs", u.s("ccr_id"), id.trim());
                st.t("favTimes").removeIf(f -> f.s("key").equals(u.s("ccr_id") + ">" + id.trim()));
                if (on) st.t("favTimes").add(0, Row.of("key", u.s("ccr_id") + ">" + id.trim()));
            }
            return Row.of("data", on ? "收藏成功" : "取消收藏");
        });
        on(s, "com.api.v1.info.favInfolist", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            List<Row> out = new ArrayList<>();
            for (Row f : st.t("favTimes"))
                if (f.s("key").startsWith(me + ">")) {
                    Row a = st.find("articles", "fp_id", f.s("key").substring(me.length() + 1));
                    if (a != null) out.add(a);
                }
            return feed(st, out, q);
        });
        on(s, "com.api.v1.info.mycommentlist", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            List<Row> out = new ArrayList<>();
            for (Row c : st.where("infoComments", c -> c.s("im_user_id").equals(me))) {
                Row a = st.find("articles", "fp_id", c.s("info_id"));
                if (a == null) continue;
                out.add(a.pick("fp_id", "fp_title", "fp_ait_type", "fp_bg_urls", "fp_origin_url", "fp_source_type", "iv_desc", "iv_video_path")
                        .set("fp_create_time", a.s("fp_create_time")).set("im_cm_id", c.s("im_id"))
                        .set("im_content", c.s("im_content")).set("im_create_time", c.s("im_create_time"))
                        .set("imUrl", first(a.s("fp_bg_urls"))));
            }
            return Store.list("item", out, q);
        });
        on(s, "com.api.v1.info.scanInfoList", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id"), day = q.s("ifr_check_time");
            List<Row> out = new ArrayList<>();
            for (Row r : st.t("reads"))
                if (r.s("ccr_id").equals(me) && r.s("time").startsWith(day)) {
                    Row a = st.find("articles", "fp_id", r.s("fp_id"));
                    if (a != null) out.add(a);
                }
            return feed(st, out, q);
        });

        // ---- publishers ----
        on(s, "com.api.v1.info.publisherInfo", q -> {
            Row p = st.get("publishers", "ipr_id", q.need("ipr_id"), "发布者不存在");
            String id = p.s("ipr_id");
            List<Row> mine = articles(st, a -> a.s("ipr_id").equals(id));
            int stored = 0;
            for (Row a : mine) stored += st.count("favs", a.s("fp_id"), true);
            return p.pick("ipr_name", "ipr_desc", "ipr_avatar", "ipr_authored", "ipr_author_type")
                    .set("fans_count", String.valueOf(st.count("pubFollows", id, true)))
                    .set("read_count", String.valueOf(mine.stream().mapToInt(a -> a.i("fp_read_count")).sum()))
                    .set("stored_count", String.valueOf(stored))
                    .set("user_followed", st.has("pubFollows", q.s("usr_id"), id));
        });
        on(s, "com.api.v1.likepublisher", q -> {
            Row u = st.user(q.need("ccr_id"));
            // A commenter's page (MeadiaCommPresent) sends a user's ccr_id as the publisher.
            String p = q.need("publisher_id");
            if (st.find("publishers", "ipr_id", p) == null && st.userOrNull(p) == null) throw new Req.Fail("发布者不存在");
            boolean on = st.toggle("pubFollows", u.s("ccr_id"), p);
            if (on) {
                Row cfg = (Row) st.config.get("blocks");
                if (st.where("coinFlows", f -> f.s("pof_user_id").equals(u.s("ccr_id")) && f.s("pof_type").equals("follow")
                        && f.s("pof_product_id").equals(p)).isEmpty()) st.coins(u, cfg.i("bc_infor_follow_block"), "follow", p);
            }
            return Row.of("data", on ? "1" : "0");
        });
        on(s, "com.api.v1.info.usualviewpublisher", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            List<String> ids = new ArrayList<>();
            for (Row r : st.t("reads"))
                if (r.s("ccr_id").equals(me)) {
                    Row a = st.find("articles", "fp_id", r.s("fp_id"));
                    if (a != null && !ids.contains(a.s("ipr_id"))) ids.add(a.s("ipr_id"));
                }
            List<Row> out = new ArrayList<>();
            for (String id : ids) out.add(publisher(st, st.find("publishers", "ipr_id", id), me));
            return Store.list("item", out, q);
        });
        on(s, "com.api.v1.info.recpublisher", q -> {
            String me = q.s("ccr_id");
            List<Row> out = new ArrayList<>();
            for (Row p : st.t("publishers")) out.add(publisher(st, p, me));
            out.sort(Comparator.comparing((Row p) -> -p.i("co")));
            return Store.list("item", out, q);
        });
        on(s, "com.api.v3.shopitem.searchPublisher", q -> {
            String name = q.need("ipr_name");
            List<Row> out = new ArrayList<>();
            for (Row p : st.t("publishers")) if (p.s("ipr_name").contains(name)) out.add(publisher(st, p, q.s("ccr_id")));
            return Store.list("item", out, q);
        });
        on(s, "com.api.v1.info.likedpublishers", q -> {
            String me = st.user(q.need("ccr_id")).s("ccr_id");
            List<Row> out = new ArrayList<>();
            for (String id : st.related("pubFollows", me, false)) {
                Row p = st.find("publishers", "ipr_id", id);
                if (p != null) out.add(p.pick("ipr_id", "ipr_name", "ipr_authored", "ipr_desc", "ipr_avatar", "ipr_username", "ipr_author_type"));
            }
            return Store.list("item", out, q);
        });
        on(s, "com.api.v1.info.report", q -> {
            st.user(q.need("ccr_id"));
            article(st, q.need("fp_id"));
            st.t("reports").add(Row.of("kind", "info", "id", q.s("fp_id"), "user", q.s("ccr_id"), "type", q.s("ito_type"),
                    "content", q.s("ito_content"), "time", Store.now()));
            return Row.of("data", "举报成功");
        });
        on(s, "com.api.v1.block.giveBlock", q -> {
            Row u = st.user(q.need("user_id"));
            String type = q.s("type");
            Row cfg = (Row) st.config.get("blocks");
            boolean first = st.where("coinFlows", f -> f.s("pof_user_id").equals(u.s("ccr_id")) && f.s("pof_type").equals("share")
                    && f.s("pof_product_id").equals(type) && f.s("pof_create_time").startsWith(Store.today())).isEmpty();
            return Row.of("block", first ? st.coins(u, cfg.i("bc_share_block"), "share", type) : 0);
        });
        on(s, "com.api.v1.infoAd.giveCash", q -> {
            Row u = st.user(q.need("usr_id"));
            Row ad = st.get("adverts", "adr_id", q.need("ad_id"), "广告不存在");
            String key = u.s("ccr_id") + ">" + ad.s("adr_id") + ">" + q.s("type");
            if (st.rel("adCash").contains(key)) throw new Req.Fail("奖励已领取过");
            double money = q.s("type").equals("share") ? ad.d("adr_share_money") : ad.d("adr_once_money");
            if (ad.d("adr_balance") < money) throw new Req.Fail("广告奖励已发完");
            st.rel("adCash").add(key);
            ad.put("adr_balance", Store.round(ad.d("adr_balance") - money));
            st.cash(u, money, "ad", ad.s("adr_id"));
            return Row.of("data", String.valueOf(money));
        });
        on(s, "com.api.v1.information.getImageType", q -> {
            String type = q.has("it_id") ? q.s("it_id") : q.s("type_id");
            if (type.isEmpty()) return Row.of("item", st.t("pictureTypes"));
            return Store.list("item", st.where("pictures", p -> p.s("is_img_type").equals(type)), q);
        });
    }

    /** Registers a handler whose reply gets the server's own address in front of "page/..." links. */
    private static void on(final Server s, String biz, final Server.Handler h) {
        s.on(biz, q -> linked(s, h.handle(q)));
    }

    @SuppressWarnings("unchecked")
    private static Object linked(Server s, Object o) {
        if (o instanceof Row) {
            Row r = new Row();
            for (java.util.Map.Entry<String, Object> e : ((Row) o).entrySet())
                r.put(e.getKey(), e.getValue() instanceof String && ((String) e.getValue()).startsWith("page/")
                        ? s.baseUrl() + e.getValue() : linked(s, e.getValue()));
            return r;
        }
        if (!(o instanceof List)) return o;
        List<Object> l = new ArrayList<>();
        for (Object x : (List<Object>) o) l.add(linked(s, x));
        return l;
    }

    /** The H5 page at /page/ad/ID or /page/article/ID; its links call the app's JS bridge (window.android). */
    static String page(Store st, String path) {
        String[] p = path.split("/");
        Row ad = p.length == 2 && p[0].equals("ad") ? st.find("adverts", "adr_id", p[1]) : null;
        Row a = p.length == 2 && p[0].equals("article") ? st.find("articles", "fp_id", p[1]) : null;
        if (p.length == 2 && p[0].equals("invite") && st.find("users", "ccr_reg_code", p[1]) != null) // the shared invitation
            return html(st.config.s("share_title"), "<p>" + st.config.s("share_desc") + "</p><p>邀请码：" + p[1] + "</p>");
        if (ad != null) return html(ad.s("adr_title"), "<img src='" + ad.s("adr_photo") + "'><p>" + ad.s("adr_desc") + "</p>"
                + share(ad.s("adr_title"), ad.s("adr_desc"), ad.s("adr_photo")));
        if (a == null) return html("页面不存在", "");
        Row pub = st.find("publishers", "ipr_id", a.s("ipr_id"));
        StringBuilder b = new StringBuilder("<p><a onclick=\"android.AppToInformationAuther('" + a.s("ipr_id") + "','"
                + (pub == null ? "" : pub.s("ipr_name")) + "')\">" + a.s("fp_origin") + "</a></p>" + a.s("ic_content"));
        for (Row r : articles(st, x -> x.s("ipr_id").equals(a.s("ipr_id")) && !x.s("fp_id").equals(a.s("fp_id"))))
            b.append("<p><a onclick='android.appToBrowse(").append(quote(new com.google.gson.Gson().toJson(r.pick("fp_id", "fp_title", "fp_ait_type", "fp_source_type"))))
                    .append(")'>").append(r.s("fp_title")).append("</a></p>");
        return html(a.s("fp_title"), b + share(a.s("fp_title"), "", first(a.s("fp_bg_urls"))));
    }

    private static String share(String title, String des, String photo) {
        return "<button onclick='android.appToShare(JSON.stringify({title:" + quote(title) + ",des:" + quote(des) + ",photo:" + quote(photo)
                + ",url:location.href}))'>分享</button>";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "&#39;") + "\"";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
                + "<script>function setUserId(id){document.body.setAttribute('data-user',id)}</script></body></html>";
    }

    static Row article(Store st, String id) {
        return st.get("articles", "fp_id", id, "文章不存在");
    }

    static List<Row> articles(Store st, Predicate<Row> p) {
        List<Row> l = st.where("articles", p);
        l.sort(Comparator.comparing((Row a) -> a.s("fp_create_time")).reversed());
        return l;
    }

    /** A page of feed rows (MediaItem fields). */
    static Row feed(Store st, List<Row> all, Req q) {
        List<Row> out = new ArrayList<>();
        for (Row a : Store.page(all, q)) out.add(mediaItem(st, a));
        return Row.of("count", all.size(), "item", out);
    }

    static Row mediaItem(Store st, Row a) {
        Row p = st.find("publishers", "ipr_id", a.s("ipr_id"));
        Row r = a.pick("fp_id", "fp_title", "fp_origin", "fp_source_type", "fp_origin_url", "fp_ait_type", "fp_bg_type", "fp_bg_urls",
                "fp_is_top", "iv_time_length", "iv_desc", "iv_video_path", "ipr_id");
        if (p != null) r.putAll(p.pick("ipr_name", "ipr_avatar", "ipr_authored", "ipr_author_type"));
        int comments = st.where("infoComments", c -> c.s("info_id").equals(a.s("fp_id"))).size();
        return r.set("fp_create_time", a.s("fp_create_time")).set("fp_read_count", String.valueOf(a.i("fp_read_count")))
                .set("fp_like_count", String.valueOf(st.count("articleLikes", a.s("fp_id"), true)))
                .set("co", String.valueOf(comments)).set("cpr", "0").set("commentcount", String.valueOf(comments));
    }

    static Row publisher(Store st, Row p, String me) {
        return p.pick("ipr_id", "ipr_name", "ipr_desc", "ipr_authored", "ipr_avatar", "ipr_username", "ipr_author_type")
                .set("co", String.valueOf(st.where("articles", a -> a.s("ipr_id").equals(p.s("ipr_id"))).size()))
                .set("isLove", st.has("pubFollows", me, p.s("ipr_id")));
    }

    private static Object detail(Store st, Req q) {
        Row a = article(st, q.need("fp_id"));
        String id = a.s("fp_id");
        Row u = st.userOrNull(q.has("user_id") ? q.s("user_id") : q.s("ccr_id"));
        String me = u == null ? "" : u.s("ccr_id");
        boolean rewarded = u == null || st.rel("readRewards").contains(me + ">" + id);
        if (q.has("is_read")) {
            if (u == null) throw new Req.Fail("请先登录");
            if (rewarded) return Row.of("block", 0, "item", new ArrayList<>());
            st.rel("readRewards").add(me + ">" + id);
            Row cfg = (Row) st.config.get("blocks");
            long today = st.where("coinFlows", f -> f.s("pof_user_id").equals(me) && f.s("pof_type").equals("read")
                    && f.s("pof_create_time").startsWith(Store.today())).size();
            int block = today < cfg.i("bc_read_max") ? st.coins(u, cfg.i("bc_read"), "read", id) : 0;
            Row inviter = st.userOrNull(u.s("inviter"));
            if (inviter != null && block > 0) st.coins(inviter, cfg.i("bc_ivt_read"), "invite", id);
            return Row.of("block", block, "item", new ArrayList<>());
        }
        a.add("fp_read_count", 1);
        if (u != null) {
            st.t("reads").removeIf(r -> r.s("ccr_id").equals(me) && r.s("fp_id").equals(id) && r.s("time").startsWith(Store.today()));
            st.t("reads").add(0, Row.of("ccr_id", me, "fp_id", id, "time", Store.now()));
        }
        Row base = mediaItem(st, a);
        Row p = st.find("publishers", "ipr_id", a.s("ipr_id"));
        if (p != null) base.putAll(p.pick("ipr_desc"));
        base.set("ic_id", id).set("ic_content", a.s("ic_content")).set("ic_create_time", a.s("fp_create_time")).set("iv_id", id)
                .set("is_like", st.has("articleLikes", me, id) ? "1" : "0").set("like_count", base.s("fp_like_count"))
                .set("is_fav", st.has("favs", me, id) ? "1" : "0").set("is_read", rewarded ? "1" : "0")
                .set("time", a.s("fp_create_time"))
                .set("co", st.has("pubFollows", me, a.s("ipr_id")) ? "1" : "0"); // the detail's co: the reader follows the author
        List<Row> items = new ArrayList<>();
        List<?> pics = a.get("pics") instanceof List ? (List<?>) a.get("pics") : new ArrayList<>();
        if (pics.isEmpty()) items.add(base);
        int n = 0;
        for (Object o : pics)
            items.add(base.copy().set("ip_id", id + "-" + n).set("ip_order", String.valueOf(++n))
                    .set("ip_pic", ((Row) o).s("ip_pic")).set("ip_pic_name", ((Row) o).s("ip_pic_name")));
        return Row.of("block", 0, "item", items);
    }

    private static Row comment(Store st, Row c, String me) {
        Row u = st.userOrNull(c.s("im_user_id"));
        Row to = st.userOrNull(c.s("to_id"));
        List<Row> likers = new ArrayList<>();
        for (String id : st.related("commentLikes", c.s("im_id"), true)) {
            Row l = st.userOrNull(id);
            if (l != null) likers.add(Row.of("ccr_id", id, "ccr_avatar", l.s("ccr_avatar"), "ccr_name", l.s("ccr_name"), "ccr_username", l.s("ccr_username")));
        }
        List<Row> replys = new ArrayList<>();
        for (Row r : st.where("infoComments", x -> x.s("rep_id").equals(c.s("im_id")))) replys.add(comment(st, r, me));
        Row r = c.pick("im_id", "im_user_id", "im_content", "im_create_time", "to_id");
        if (u != null) r.set("ccr_id", u.s("ccr_id")).set("ccr_username", u.s("ccr_name")).set("ccr_nickname", u.s("ccr_name")).set("ccr_avatar", u.s("ccr_avatar"));
        if (to != null) r.set("to_name", to.s("ccr_name")).set("to_ccr_username", to.s("ccr_name"));
        return r.set("im_good_count", String.valueOf(likers.size())).set("cm_likers", likers).set("replys", replys)
                .set("pcount", st.has("commentLikes", me, c.s("im_id")) ? 1 : 0);
    }

    static String first(String csv) {
        return csv.split(",")[0];
    }
}
