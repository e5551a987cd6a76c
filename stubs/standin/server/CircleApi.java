package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Circle: feeds, posts, replies, likes, follows, profiles, reports, deletes and reprints. */
class CircleApi {

    static void register(Server s, Store st) {
        s.on("com.api.circle.home", q -> {
            String me = q.s("userId");
            boolean atten = q.s("order").equals("atten");
            return posts(st, p -> !atten || st.has("follows", me, p.s("ccp_user_id")), me, q);
        });
        s.on("com.api.v1.circle.myFollowPost", q -> {
            String me = st.user(q.need("user_id")).s("ccr_id");
            return posts(st, p -> st.has("follows", me, p.s("ccp_user_id")), me, q);
        });
        s.on("com.api.circle.myPost", q -> {
            String owner = st.user(q.need("userId")).s("ccr_id");
            return posts(st, p -> p.s("ccp_user_id").equals(owner), q.s("post_user_id"), q);
        });
        s.on("com.api.circle.myParticipatedPost", q -> {
            String owner = st.user(q.need("userId")).s("ccr_id");
            return posts(st, p -> !p.s("ccp_user_id").equals(owner) && (st.has("postLikes", owner, p.s("ccp_id"))
                    || !st.where("replies", r -> r.s("cpr_user_id").equals(owner) && r.s("cpr_post_id").equals(p.s("ccp_id"))).isEmpty()), q.s("post_user_id"), q);
        });
        s.on("com.api.v1.circle.getFollowUser", q -> {
            String me = q.s("user_id");
            List<Row> item = new ArrayList<>();
            for (Row u : st.t("users")) {
                String id = u.s("ccr_id");
                boolean posted = st.find("posts", "ccp_user_id", id) != null;
                if (posted && !id.equals(me) && !st.has("follows", me, id))
                    item.add(Row.of("ccp_user_id", id, "ccr_name", u.s("ccr_name"), "ccr_avatar", u.s("ccr_avatar"),
                            "ccr_username", u.s("ccr_username"), "attention_atate", "0"));
            }
            return Row.of("item", item);
        });
        s.on("com.api.circle.postLike", q -> {
            Row u = st.user(q.need("user_id"));
            Row p = post(st, q.need("post_id"));
            boolean like = !q.s("is_good").equals("0");
            boolean was = st.has("postLikes", u.s("ccr_id"), p.s("ccp_id"));
            st.put("postLikes", u.s("ccr_id"), p.s("ccp_id"), like);
            if (like && !was) {
                st.t("postLikeOrder").add(Row.of("post", p.s("ccp_id"), "user", u.s("ccr_id")));
                UserApi.push(st, p.s("ccp_user_id"), u.s("ccr_id"), "1", p.s("ccp_id"), "点赞", u.s("ccr_name") + " 赞了你的帖子");
            }
            if (!like) st.t("postLikeOrder").removeIf(r -> r.s("post").equals(p.s("ccp_id")) && r.s("user").equals(u.s("ccr_id")));
            return Row.of("ccp_good_count", String.valueOf(st.count("postLikes", p.s("ccp_id"), true)), "ccp_bad_count", "0");
        });
        Server.Handler follow = q -> {
            Row u = st.user(q.need("user_id"));
            String other = st.user(q.need("follow_user_id")).s("ccr_id");
            if (other.equals(u.s("ccr_id"))) throw new Req.Fail("不能关注自己");
            boolean on = q.biz.endsWith(".follow");
            st.put("follows", u.s("ccr_id"), other, on);
            return Row.of("followStatus", status(st, u.s("ccr_id"), other));
        };
        s.on("com.api.circle.follow", follow);
        s.on("com.api.circle.cancelFollow", follow);
        s.on("com.api.circle.postDetail", q -> {
            Row p = post(st, q.need("post_id"));
            String me = q.s("userId");
            List<Row> all = replies(st, p.s("ccp_id"), me);
            List<Row> hot = all.stream().filter(r -> r.i("cpr_good_count") > 0)
                    .sorted(Comparator.comparing((Row r) -> -r.i("cpr_good_count"))).limit(3).collect(Collectors.toList());
            Row info = item(st, p, me);
            List<Row> likers = new ArrayList<>();
            for (Row l : st.t("postLikeOrder"))
                if (l.s("post").equals(p.s("ccp_id"))) likers.add(Row.of("ccr_id", l.s("user"), "ccr_name", st.name(l.s("user")), "ccr_avatar", st.avatar(l.s("user"))));
            info.set("postLikeUser", new Gson().toJson(likers)).set("count", String.valueOf(all.size()));
            return Row.of("postInfo", info, "hotitem", hot, "newitem", Store.page(all, q), "count", all.size());
        });
        s.on("com.api.circle.pagereply", q -> Store.list("item", replies(st, post(st, q.need("post_id")).s("ccp_id"), q.s("userId")), q));
        s.on("com.api.circle.reply", q -> {
            Row u = st.user(q.need("cpr_user_id"));
            Row p = post(st, q.need("cpr_post_id"));
            String level = q.s("cpr_level").equals("2") ? "2" : "1";
            Row to = level.equals("2") ? st.get("replies", "cpr_id", q.need("cpr_reply_id"), "评论不存在") : null;
            Row r = Row.of("cpr_id", st.id(), "cpr_post_id", p.s("ccp_id"), "cpr_user_id", u.s("ccr_id"), "cpr_user_name", u.s("ccr_name"),
                    "cpr_reply_pic", u.s("ccr_avatar"), "cpr_sex", u.s("ccr_gender").isEmpty() ? q.s("cpr_sex") : u.s("ccr_gender"),
                    "cpr_level", level, "cpr_content", q.need("cpr_content"), "cpr_reply_id", to == null ? p.s("ccp_id") : to.s("cpr_id"),
                    "cpr_touser_id", to == null ? p.s("ccp_user_id") : to.s("cpr_user_id"),
                    "cpr_touser_name", to == null ? p.s("ccp_user_name") : to.s("cpr_user_name"),
                    "cpr_province", q.s("cpr_province"), "cpr_province_name", q.s("cpr_province_name"), "cpr_city", q.s("cpr_city"),
                    "cpr_city_name", q.s("cpr_city_name"), "cpr_stt", "1", "cpr_create_time", Store.now());
            st.t("replies").add(0, r);
            UserApi.push(st, r.s("cpr_touser_id"), u.s("ccr_id"), "1", p.s("ccp_id"), "评论", u.s("ccr_name") + ": " + r.s("cpr_content"));
            return Row.of("ccp_good_count", String.valueOf(st.count("postLikes", p.s("ccp_id"), true)), "ccp_bad_count", "0");
        });
        s.on("com.api.circle.replyLike", q -> {
            Row u = st.user(q.need("user_id"));
            Row r = st.get("replies", "cpr_id", q.need("reply_id"), "评论不存在");
            boolean on = st.toggle("replyLikes", u.s("ccr_id"), r.s("cpr_id"));
            return Row.of("data", on ? "1" : "0");
        });
        Server.Handler tipoff = q -> {
            String id = q.need("post_id");
            if (q.biz.contains("video")) st.get("videos", "vp_id", id, "视频不存在");
            else post(st, id);
            st.t("reports").add(Row.of("kind", q.biz.contains("video") ? "video" : "post", "id", id, "user", q.s("tip_user"),
                    "type", q.s("tpo_type"), "content", q.s("tpo_content"), "time", Store.now()));
            return Row.of("data", "举报成功");
        };
        s.on("com.api.circle.tipoff", tipoff);
        s.on("com.api.v1.video.tipoff", tipoff);
        s.on("com.api.circle.postDel", q -> {
            Row p = post(st, q.need("post_id"));
            if (!p.s("ccp_user_id").equals(q.s("user_id"))) throw new Req.Fail("只能删除自己的帖子");
            st.t("posts").remove(p);
            st.t("replies").removeIf(r -> r.s("cpr_post_id").equals(p.s("ccp_id")));
            return Row.of("data", "删除成功");
        });
        s.on("com.api.circle.postRePrint", q -> {
            Row p = post(st, q.need("post_id"));
            p.add("ccp_reprint_count", 1);
            return Row.of("data", String.valueOf(p.i("ccp_reprint_count")));
        });
        s.on("com.api.v2.circle.newPost", q -> {
            Row u = st.user(q.need("ccp_user_id"));
            String type = q.s("ccp_type").isEmpty() ? "0" : q.s("ccp_type");
            List<String> pics = new ArrayList<>(), atIds = new ArrayList<>(), atNames = new ArrayList<>();
            for (JsonObject o : q.objects("ccp_pic")) if (o.has("path")) pics.add(o.get("path").getAsString());
            for (JsonObject o : q.objects("at_users")) {
                atIds.add(o.has("at_user_id") ? o.get("at_user_id").getAsString() : "");
                atNames.add(o.has("at_user_name") ? o.get("at_user_name").getAsString() : "");
            }
            if (q.s("ccp_content").isEmpty() && pics.isEmpty() && q.s("ccp_video").isEmpty() && q.s("ccp_share_content").isEmpty())
                throw new Req.Fail("帖子内容不能为空");
            if (type.equals("1") && q.s("ccp_video").isEmpty()) throw new Req.Fail("缺少视频");
            Row p = Row.of("ccp_id", st.id(), "ccp_user_id", u.s("ccr_id"), "ccp_user_name", u.s("ccr_name"), "ccp_post_pic", u.s("ccr_avatar"),
                    "ccp_sex", u.s("ccr_gender").isEmpty() ? q.s("ccp_sex") : u.s("ccr_gender"), "ccp_content", q.s("ccp_content"),
                    "ccp_type", type, "cpp_path", String.join(",", pics), "ccp_video", q.s("ccp_video"),
                    "ccp_share_content", q.s("ccp_share_content"), "at_user_id", String.join(",", atIds), "at_user_name", String.join(",", atNames),
                    "ccp_province_name", q.s("ccp_province_name"), "ccp_city_name", q.s("ccp_city_name"), "ccp_stt", "1",
                    "ccp_reprint_count", 0, "ccp_create_time", Store.now());
            st.t("posts").add(0, p);
            for (String at : atIds) UserApi.push(st, at, u.s("ccr_id"), "1", p.s("ccp_id"), "@我", u.s("ccr_name") + " 在帖子中提到了你");
            return null;
        });
        s.on("com.api.circle.userInfo", q -> {
            Row u = st.user(q.need("user_id"));
            String id = u.s("ccr_id");
            int likes = 0;
            for (Row p : st.where("posts", p -> p.s("ccp_user_id").equals(id))) likes += st.count("postLikes", p.s("ccp_id"), true);
            return u.pick("ccr_id", "ccr_name", "ccr_avatar", "ccr_gender")
                    .set("headlines", String.valueOf(st.where("posts", p -> p.s("ccp_user_id").equals(id)).size()))
                    .set("fanscount", String.valueOf(st.count("follows", id, true)))
                    .set("followcount", String.valueOf(st.count("follows", id, false)))
                    .set("likeCount", String.valueOf(likes)).set("followstatus", status(st, q.s("follow_id"), id));
        });
        s.on("com.api.circle.myFollow", q -> {
            String me = st.user(q.need("user_id")).s("ccr_id");
            return fa(st, me, st.related("follows", me, false), q);
        });
        s.on("com.api.circle.myFans", q -> {
            String me = st.user(q.need("user_id")).s("ccr_id");
            return fa(st, me, st.related("follows", me, true), q);
        });
    }

    /** "" not following, "1" following, "2" following each other (the values the screens switch on). */
    static String status(Store st, String me, String other) {
        if (!st.has("follows", me, other)) return "";
        return st.has("follows", other, me) ? "2" : "1";
    }

    static Row post(Store st, String id) {
        return st.get("posts", "ccp_id", id, "帖子不存在");
    }

    private static Row posts(Store st, Predicate<Row> p, String me, Req q) {
        List<Row> out = new ArrayList<>();
        List<Row> all = st.where("posts", p);
        all.sort(Comparator.comparing((Row r) -> r.s("ccp_create_time")).reversed());
        for (Row r : Store.page(all, q)) out.add(item(st, r, me));
        return Row.of("count", all.size(), "item", out);
    }

    /** A post as the lists read it (CircleItem / PostInfo fields), seen by `me`. */
    static Row item(Store st, Row p, String me) {
        Row u = st.userOrNull(p.s("ccp_user_id"));
        Row r = p.copy();
        if (u != null) r.set("ccp_user_name", u.s("ccr_name")).set("ccp_post_pic", u.s("ccr_avatar"));
        String id = p.s("ccp_id");
        return r.set("ccp_good_count", String.valueOf(st.count("postLikes", id, true))).set("ccp_bad_count", "0")
                .set("ccp_comment_count", String.valueOf(st.where("replies", x -> x.s("cpr_post_id").equals(id)).size()))
                .set("ccp_reprint_count", String.valueOf(p.i("ccp_reprint_count")))
                .set("pl_is_good", st.has("postLikes", me, id) ? "1" : "0")
                .set("ccu_follow_status", status(st, me, p.s("ccp_user_id")))
                .set("space_time", String.valueOf(Store.minutesSince(p.s("ccp_create_time"))));
    }

    private static List<Row> replies(Store st, String post, String me) {
        List<Row> out = new ArrayList<>();
        for (Row r : st.where("replies", x -> x.s("cpr_post_id").equals(post))) {
            Row o = r.copy().set("cpr_good_count", String.valueOf(st.count("replyLikes", r.s("cpr_id"), true)))
                    .set("pl_is_good", st.has("replyLikes", me, r.s("cpr_id")) ? "1" : "0")
                    .set("space_time", String.valueOf(Store.minutesSince(r.s("cpr_create_time"))));
            Row to = r.s("cpr_level").equals("2") ? st.find("replies", "cpr_id", r.s("cpr_reply_id")) : null;
            if (to != null) o.set("cpr_content2", to.s("cpr_content")).set("cpr_user_id2", to.s("cpr_user_id"))
                    .set("cpr_user_name2", to.s("cpr_user_name")).set("cpr_touser_id2", to.s("cpr_touser_id"))
                    .set("cpr_touser_name2", to.s("cpr_touser_name")).set("cpr_reply_pic2", to.s("cpr_reply_pic"));
            out.add(o);
        }
        return out;
    }

    private static Row fa(Store st, String me, List<String> ids, Req q) {
        List<Row> out = new ArrayList<>();
        for (String id : ids) {
            Row u = st.userOrNull(id);
            if (u == null) continue;
            String status = st.has("follows", me, id) && st.has("follows", id, me) ? "2" : "1";
            out.add(Row.of("ccu_id", me + "-" + id, "ccu_user_id", id, "ccu_fans_id", id, "ccr_name", u.s("ccr_name"),
                    "ccr_avatar", u.s("ccr_avatar"), "ccr_gender", u.s("ccr_gender"), "ccr_username", u.s("ccr_username"),
                    "ccu_follow_status", status, "ccu_create_time", ""));
        }
        Row r = Store.list("item", out, q);
        r.put("count", String.valueOf(out.size()));
        return r;
    }
}
