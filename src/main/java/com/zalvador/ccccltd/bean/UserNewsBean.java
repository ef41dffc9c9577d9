/*
 * Holds the parsed message list for a user. HomeFragment scrolls the titles and counts entries
 * whose isread is "0" for its unread badge.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 用户消息列表
 */

public class UserNewsBean {

    private String status;
    private ArrayList<SubNewsBean> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<SubNewsBean> getData() {
        return data;
    }

    /**
     * 一条消息
     */
    public static class SubNewsBean {
        private String id;
        private String title;
        private String content;
        /**
         * Any value other than "0", including null, counts as read in HomeFragment's tally.
         */
        private String isread; //"0" 未读

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIsread() {
            return isread;
        }
    }
}
