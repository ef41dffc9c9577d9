/*
 * Gson target for the live stream list: the response status and a list of LiveSubBean. Getters
 * only.
 */
package com.zalvador.ccccltd.bean;

import java.util.List;

/**
 * 直播列表
 */

public class LiveBean {

    private String status;
    private List<LiveSubBean> data;

    public String getStatus() {
        return status;
    }

    public List<LiveSubBean> getData() {
        return data;
    }

    /**
     * 一场直播
     */
    public static class LiveSubBean {
        /**
         * The stream's own state, separate from the response status in LiveBean.
         */
        private String status; //直播状态
        private String tvtitle; //标题
        /**
         * Kept as the text sent by the server, not parsed into a date.
         */
        private String startdate; //开始时间
        private String coverimag; //封面
        private String viewurl; //观看地址

        public String getStatus() {
            return status;
        }

        public String getTvtitle() {
            return tvtitle;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getCoverimag() {
            return coverimag;
        }

        public String getViewurl() {
            return viewurl;
        }
    }
}
