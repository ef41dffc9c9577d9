/*
 * Holds a response listing agent certificate images: a message, a status, a system certificate
 * string and a list of entries, each pairing an image string with a type. All fields are plain
 * get/set pairs with no checks or defaults.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 展示作为代理证书的几张图片
 */

public class MycertiBean {

    private String msg;
    private String status;
    private String syscertinfo;
    private ArrayList<MycerSubBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSyscertinfo() {
        return syscertinfo;
    }

    public void setSyscertinfo(String syscertinfo) {
        this.syscertinfo = syscertinfo;
    }

    public ArrayList<MycerSubBean> getData() {
        return data;
    }

    public void setData(ArrayList<MycerSubBean> data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so creating one directly in code needs an enclosing
     * MycertiBean instance.
     */
    public class MycerSubBean {
        private String agentimg;
        private String type;

        public String getAgentimg() {
            return agentimg;
        }

        public void setAgentimg(String agentimg) {
            this.agentimg = agentimg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
