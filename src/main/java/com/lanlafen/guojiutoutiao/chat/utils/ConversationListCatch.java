/*
 * Maps chat usernames to ids by stripping or adding a "gjnews" prefix, builds a comma-joined id
 * list from the chat client's local conversations, and caches user profile fields in a shared
 * static map keyed by ccr_id.
 */
package com.lanlafen.guojiutoutiao.chat.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.UserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConversationListCatch {

    /**
     * Mutable cache from ccr_id to profile fields; entries are added or replaced here, never
     * removed.
     */
    public static HashMap<String,HashMap<String,String>> userItemHashMap = new HashMap<>();

    // Comma-separated user ids of all local conversations, skipping the "admin" conversation
    public static String loadConversationIDs(){
        String ids = "";
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (EMConversation conversation:conversations.values()){
            if (!conversation.conversationId().equals("admin")){
                // Each id gets a trailing comma, so "gjnews12" and "gjnews7" build "12,7,".
                ids = ids+getId(conversation.conversationId())+",";
            }
        }
        if (TextUtils.isEmpty(ids)){
            return ids;
        }else {
            // Drops the final comma; with no non-admin conversations the empty string is returned
            // as is.
            return ids.substring(0,ids.length()-1);
        }
    }

    public static String getId(String username){
        // Removes every occurrence of the prefix, not only a leading one.
        return username.replace("gjnews","");
    }

    public static String getUsername(String id){
        return "gjnews"+id;
    }

    public static void setUserItemHashMap(ArrayList<UserItem> userItems){
        for (UserItem userItem:userItems){
            HashMap<String,String> map = new HashMap<>();
            map.put("ccr_id",userItem.ccr_id);
            map.put("ccr_name",userItem.getUserName());
            map.put("ca_author_status",userItem.ca_author_status);
            map.put("ccr_avatar",userItem.getAvatar());
            map.put("ca_author_type",userItem.ca_author_type);
            // A duplicate ccr_id overwrites the earlier entry.
            userItemHashMap.put(userItem.ccr_id,map);
        }
    }


}
