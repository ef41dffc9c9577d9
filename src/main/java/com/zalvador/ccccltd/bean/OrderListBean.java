/*
 * Models a parsed order list: each order carries its status, invoice and contract images and a
 * list of product lines. Everything is read through getters except an order's status, which can be
 * changed on the parsed object. All values, including prices and quantities, stay as strings.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 订单列表
 */

public class OrderListBean {

    private String status;
    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private ArrayList<OrderBean> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<OrderBean> getData() {
        return data;
    }

    /**
     * 一个订单
     */
    public static class OrderBean {
        private String id;
        private String status; //订单状态
        private String dlfp; //发票图
        private String dlht; //合同图
        /**
         * May be null when an order has no product lines in the reply, so guard before looping.
         */
        private ArrayList<OrderSubBean> detaillist; //订单里的商品

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in this model, so an order's status can be changed on the parsed bean
         * without reparsing the whole list.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getDlfp() {
            return dlfp;
        }

        public String getDlht() {
            return dlht;
        }

        public ArrayList<OrderSubBean> getDetaillist() {
            return detaillist;
        }
    }

    /**
     * 订单里的一件商品
     */
    public static class OrderSubBean {
        private String id;
        private String officename; //厂家名称
        private String coverimage;
        /**
         * Price and quantity arrive as strings, so parse them before doing any arithmetic.
         */
        private String price;
        private String productname;
        private String spec;
        private String number;

        public String getId() {
            return id;
        }

        public String getOfficename() {
            return officename;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public String getPrice() {
            return price;
        }

        public String getProductname() {
            return productname;
        }

        public String getSpec() {
            return spec;
        }

        public String getNumber() {
            return number;
        }
    }
}
