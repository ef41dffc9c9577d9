/*
 * Gson target for one factory's products. plist holds FactoryProductListBean entries and agentlist
 * holds FactoryAgentListBean entries, whose keys have a "p" prefix. Only FactoryProductListBean
 * has setters, so code can also build one by hand.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 厂家的商品和代理的商品
 */

public class FactoryDetailBean {

    private String status;
    private ArrayList<FactoryProductListBean> plist; //厂家商品
    /**
     * Either list is null when its key is absent.
     */
    private ArrayList<FactoryAgentListBean> agentlist; //代理商品

    public String getStatus() {
        return status;
    }

    public ArrayList<FactoryProductListBean> getPlist() {
        return plist;
    }

    public ArrayList<FactoryAgentListBean> getAgentlist() {
        return agentlist;
    }

    /**
     * 厂家商品，代理商品也转成这种显示
     */
    public static class FactoryProductListBean {
        private String id;
        private String img;
        private String name;
        /**
         * Kept as the string from the JSON; no number parsing happens here.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 代理商品
     */
    public static class FactoryAgentListBean {
        /**
         * Holds the same four values as FactoryProductListBean, read from the keys pid, pimg,
         * pname and pprice.
         */
        private String pid;
        private String pimg;
        private String pname;
        private String pprice;

        public String getPid() {
            return pid;
        }

        public String getPimg() {
            return pimg;
        }

        public String getPname() {
            return pname;
        }

        public String getPprice() {
            return pprice;
        }
    }
}
