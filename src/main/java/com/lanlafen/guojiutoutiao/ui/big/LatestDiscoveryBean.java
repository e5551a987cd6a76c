/*
 * Serializable holder for a list of discovery posts plus a count. The count and every post field
 * are kept as Strings, so counts can be put straight into views with setText. ImagePagerActivity
 * receives one post through the CONTEXT intent extra, shows its text and counts, and reads its id
 * in the report handlers.
 */
package com.lanlafen.guojiutoutiao.ui.big;

import java.io.Serializable;
import java.util.ArrayList;

public class LatestDiscoveryBean implements Serializable {
    /**
     * List of posts; null until set.
     */
    private ArrayList<LatestDiscoveryItem> item;
    /**
     * Count as text, returned exactly as stored.
     */
    private String count;

    public ArrayList<LatestDiscoveryItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<LatestDiscoveryItem> item) {
        this.item = item;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing
     * LatestDiscoveryBean. Serializing a post therefore also serializes that outer bean and its
     * whole item list, which works only because the outer class is Serializable too.
     */
    public class LatestDiscoveryItem implements Serializable {

        private String ccp_user_id;
        private String ccp_sex;
        /**
         * Together with at_user_name, decides whether ImagePagerActivity strips link markers from
         * ccp_content: both must be non-null and non-empty.
         */
        private String at_user_id;
        private String pl_is_good;
        private String at_user_name;
        private String ccu_follow_status;
        /**
         * Shown as-is in the dislike counter of the image viewer's post toolbar.
         */
        private String ccp_bad_count;
        private String ccp_city_name;
        /**
         * Shown as-is in the comment counter of the post toolbar.
         */
        private String ccp_comment_count;
        /**
         * Post text. ImagePagerActivity shows it raw, or with literal "<[aA]" and "[aA]>"
         * sequences removed when a user is mentioned.
         */
        private String ccp_content;
        private String ccp_create_time;
        /**
         * Shown as-is in the like counter of the post toolbar.
         */
        private String ccp_good_count;
        /**
         * Read by the report callbacks in ImagePagerActivity after the login check.
         */
        private String ccp_id;
        private String ccp_post_pic;
        private String ccp_province_name;
        private String ccp_reprint_count;
        private String ccp_stt;
        private String ccp_user_name;
        private String cpp_path;

        private String space_time;

        public String getCcp_user_id() {
            return ccp_user_id;
        }

        public void setCcp_user_id(String ccp_user_id) {
            this.ccp_user_id = ccp_user_id;
        }

        public String getCcp_sex() {
            return ccp_sex;
        }

        public void setCcp_sex(String ccp_sex) {
            this.ccp_sex = ccp_sex;
        }

        public String getAt_user_id() {
            return at_user_id;
        }

        public void setAt_user_id(String at_user_id) {
            this.at_user_id = at_user_id;
        }

        public String getPl_is_good() {
            return pl_is_good;
        }

        public void setPl_is_good(String pl_is_good) {
            this.pl_is_good = pl_is_good;
        }

        public String getAt_user_name() {
            return at_user_name;
        }

        public void setAt_user_name(String at_user_name) {
            this.at_user_name = at_user_name;
        }

        public String getCcu_follow_status() {
            return ccu_follow_status;
        }

        public void setCcu_follow_status(String ccu_follow_status) {
            this.ccu_follow_status = ccu_follow_status;
        }

        public String getCcp_bad_count() {
            return ccp_bad_count;
        }

        public void setCcp_bad_count(String ccp_bad_count) {
            this.ccp_bad_count = ccp_bad_count;
        }

        public String getCcp_city_name() {
            return ccp_city_name;
        }

        public void setCcp_city_name(String ccp_city_name) {
            this.ccp_city_name = ccp_city_name;
        }

        public String getCcp_comment_count() {
            return ccp_comment_count;
        }

        public void setCcp_comment_count(String ccp_comment_count) {
            this.ccp_comment_count = ccp_comment_count;
        }

        public String getCcp_content() {
            return ccp_content;
        }

        public void setCcp_content(String ccp_content) {
            this.ccp_content = ccp_content;
        }

        public String getCcp_create_time() {
            return ccp_create_time;
        }

        public void setCcp_create_time(String ccp_create_time) {
            this.ccp_create_time = ccp_create_time;
        }

        public String getCcp_good_count() {
            return ccp_good_count;
        }

        public void setCcp_good_count(String ccp_good_count) {
            this.ccp_good_count = ccp_good_count;
        }

        public String getCcp_id() {
            return ccp_id;
        }

        public void setCcp_id(String ccp_id) {
            this.ccp_id = ccp_id;
        }

        public String getCcp_post_pic() {
            return ccp_post_pic;
        }

        public void setCcp_post_pic(String ccp_post_pic) {
            this.ccp_post_pic = ccp_post_pic;
        }

        public String getCcp_province_name() {
            return ccp_province_name;
        }

        public void setCcp_province_name(String ccp_province_name) {
            this.ccp_province_name = ccp_province_name;
        }

        public String getCcp_reprint_count() {
            return ccp_reprint_count;
        }

        public void setCcp_reprint_count(String ccp_reprint_count) {
            this.ccp_reprint_count = ccp_reprint_count;
        }

        public String getCcp_stt() {
            return ccp_stt;
        }

        public void setCcp_stt(String ccp_stt) {
            this.ccp_stt = ccp_stt;
        }

        public String getCcp_user_name() {
            return ccp_user_name;
        }

        public void setCcp_user_name(String ccp_user_name) {
            this.ccp_user_name = ccp_user_name;
        }

        public String getCpp_path() {
            return cpp_path;
        }

        public void setCpp_path(String cpp_path) {
            this.cpp_path = cpp_path;
        }

        public String getSpace_time() {
            return space_time;
        }

        public void setSpace_time(String space_time) {
            this.space_time = space_time;
        }
    }
}
