package standin.server;

import java.util.ArrayList;
import java.util.List;

/** Short videos: list, detail, play count, likes, comments and their likes, publish, delete. */
class VideoApi {

    static void register(Server s, Store st) {
        s.on("com.api.v1.video.getVideoList", q -> {
            String owner = q.s("video_user_id"), me = q.s("user_id");
            List<Row> all = st.where("videos", v -> owner.isEmpty() || v.s("vp_user_id").equals(owner));
            all.sort(java.util.Comparator.comparing((Row v) -> v.s("vp_create_time")).reversed());
            List<Row> out = new ArrayList<>();
            for (Row v : Store.page(all, q)) out.add(item(st, v, me));
            return Row.of("count", all.size(), "item", out);
        });
        s.on("com.api.v1.video.getVideoDetail", q -> {
            Row d = item(st, video(st, q.need("vp_id")), q.s("user_id"));
            return Row.of("videoDetail", d.set("from_isfollow", d.s("is_follow")).set("from_isgood", d.s("is_good")));
        });
        s.on("com.api.v1.video.playVideo", q -> {
            Row v = video(st, q.need("vp_id"));
            return Row.of("success", String.valueOf(v.add("vp_play_count", 1)));
        });
        s.on("com.api.v1.video.likeVideo", q -> {
            Row u = st.user(q.need("user_id"));
            Row v = video(st, q.need("vp_id"));
            boolean like = !q.s("is_good").equals("0");
            if (like && !st.has("videoLikes", u.s("ccr_id"), v.s("vp_id")))
                UserApi.push(st, v.s("vp_user_id"), u.s("ccr_id"), "2", v.s("vp_id"), "点赞", u.s("ccr_name") + " 赞了你的视频");
            st.put("videoLikes", u.s("ccr_id"), v.s("vp_id"), like);
            return Row.of("success", "1");
        });
        s.on("com.api.v1.video.replyList", q -> {
            String vp = video(st, q.need("vr_post_id")).s("vp_id"), parent = q.s("vr_reply_id"), me = q.s("user_id");
            List<Row> all = st.where("videoReplies", r -> r.s("vr_post_id").equals(vp)
                    && (parent.isEmpty() ? r.s("vr_level").equals("1") : r.s("vr_reply_id").equals(parent)));
            List<Row> out = new ArrayList<>();
            for (Row r : Store.page(all, q)) out.add(reply(st, r, me));
            return Row.of("count", all.size(), "item", out);
        });
        s.on("com.api.v1.video.replyVideo", q -> {
            Row u = st.user(q.need("vr_user_id"));
            Row v = video(st, q.need("vr_post_id"));
            boolean sub = q.s("vr_level").equals("2");
            Row parent = sub ? st.get("videoReplies", "vr_id", q.need("vr_reply_id"), "评论不存在") : null;
            // A reply to the comment itself has no vr_touser_id (the app then shows no "回复:" name).
            String to = sub ? q.s("vr_touser_id") : "";
            Row r = Row.of("vr_id", st.id(), "vr_post_id", v.s("vp_id"), "vr_user_id", u.s("ccr_id"), "vr_level", sub ? "2" : "1",
                    "vr_content", q.need("vr_content"), "vr_reply_id", sub ? parent.s("vr_id") : "", "vr_touser_id", to,
                    "vr_create_time", Store.now());
            st.t("videoReplies").add(0, r);
            UserApi.push(st, !sub ? v.s("vp_user_id") : to.isEmpty() ? parent.s("vr_user_id") : to, u.s("ccr_id"), "2", v.s("vp_id"), "评论", u.s("ccr_name") + ": " + r.s("vr_content"));
            return reply(st, r, u.s("ccr_id"));
        });
        s.on("com.api.v1.video.likeReply", q -> {
            Row u = st.user(q.need("user_id"));
            Row r = st.get("videoReplies", "vr_id", q.need("vr_id"), "评论不存在");
            st.put("videoReplyLikes", u.s("ccr_id"), r.s("vr_id"), !q.s("is_good").equals("0"));
            return Row.of("success", "1");
        });
        s.on("com.api.v1.video.videoDel", q -> {
            Row v = video(st, q.need("vp_id"));
            if (!v.s("vp_user_id").equals(q.s("user_id"))) throw new Req.Fail("只能删除自己的视频");
            st.t("videos").remove(v);
            st.t("videoReplies").removeIf(r -> r.s("vr_post_id").equals(v.s("vp_id")));
            return Row.of("data", "删除成功");
        });
        s.on("com.api.v1.video.videoPublish", q -> {
            Row u = st.user(q.need("vp_user_id"));
            Row v = Row.of("vp_id", st.id(), "vp_user_id", u.s("ccr_id"), "vp_content", q.s("vp_content"),
                    "vp_video_url", q.need("vp_video_url"), "vp_pic_url", q.s("vp_pic_url"), "vp_stt", "1", "vp_play_count", 0,
                    "vp_reprint_count", 0, "vp_province_name", q.s("ccp_province_name"), "vp_city_name", q.s("ccp_city_name"),
                    "vp_create_time", Store.now());
            st.t("videos").add(0, v);
            return Row.of("success", v.s("vp_id"));
        });
    }

    static Row video(Store st, String id) {
        return st.get("videos", "vp_id", id, "视频不存在");
    }

    static Row item(Store st, Row v, String me) {
        String id = v.s("vp_id"), owner = v.s("vp_user_id");
        return v.pick("vp_id", "vp_user_id", "vp_stt", "vp_pic_url", "vp_content", "vp_video_url", "vp_create_time")
                .set("vp_username", st.name(owner)).set("vp_useravatar", st.avatar(owner))
                .set("vp_play_count", String.valueOf(v.i("vp_play_count"))).set("vp_reprint_count", String.valueOf(v.i("vp_reprint_count")))
                .set("vp_good_count", String.valueOf(st.count("videoLikes", id, true)))
                .set("vp_comment_count", String.valueOf(st.where("videoReplies", r -> r.s("vr_post_id").equals(id)).size()))
                .set("is_good", st.has("videoLikes", me, id) ? "1" : "0")
                .set("is_follow", st.has("follows", me, owner) ? "1" : "0");
    }

    private static Row reply(Store st, Row r, String me) {
        String id = r.s("vr_id");
        return r.copy().set("vr_user_name", st.name(r.s("vr_user_id"))).set("vr_reply_pic", st.avatar(r.s("vr_user_id")))
                .set("vr_touser_name", st.name(r.s("vr_touser_id")))
                .set("vr_good_count", String.valueOf(st.count("videoReplyLikes", id, true)))
                .set("vr_reply_count", String.valueOf(st.where("videoReplies", x -> x.s("vr_reply_id").equals(id)).size()))
                .set("is_good", st.has("videoReplyLikes", me, id) ? "1" : "0");
    }
}
