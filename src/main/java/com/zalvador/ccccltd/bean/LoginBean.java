/*
 * Holds the parsed login reply, and its status and message also serve other calls that only report
 * success or failure. The nested account record carries the logged-in user's office details and
 * account flags. Every field has a getter and no setter, so values are only filled in by parsing.
 */
package com.zalvador.ccccltd.bean;

/**
 * 登录返回的bean，也用于只关心 status、msg 的其它接口
 */

public class LoginBean {

    private String status; //"1" 表示成功
    private String msg;
    private String cid; //加入购物车后返回的购物车id
    private UserInfo userinfo; //登录账户信息

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCid() {
        return cid;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * 登录账户信息
     */
    public static class UserInfo {
        private String userid;
        private String officename; //单位名称
        private String phone;
        private String type; //账户类型
        private String officelogo; //单位logo
        /**
         * Kept as a string, so both null and "0" must be checked before allowing invites.
         */
        private String mainUser; //主账号标记，空或 "0" 不能邀请
        private String officeid; //单位id

        public String getUserid() {
            return userid;
        }

        public String getOfficename() {
            return officename;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public String getOfficelogo() {
            return officelogo;
        }

        public String getMainUser() {
            return mainUser;
        }

        public String getOfficeid() {
            return officeid;
        }
    }
}
