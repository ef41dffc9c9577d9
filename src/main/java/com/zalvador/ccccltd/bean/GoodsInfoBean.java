/*
 * Holds a product-detail response: the main product, a list of related products, a status, a
 * message and two flag strings. All are plain get/set pairs with no checks, so any field can be
 * null.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 商品详情页面的bean
 */

public class GoodsInfoBean {

    private ProductInfo detailinfo; //商品详情
    private ArrayList<ProductInfo> relateList; //相关商品列表
    private String status;
    private String msg;
    /**
     * Kept as text, like hascollect, so callers compare string values rather than reading a
     * boolean. Nothing here restricts which values it may hold.
     */
    private String hasagent;
    private String hascollect;
    public String getHascollect() {
        return hascollect;
    }

    public void setHascollect(String hascollect) {
        this.hascollect = hascollect;
    }
    public String getHasagent() {
        return hasagent;
    }

    public void setHasagent(String hasagent) {
        this.hasagent = hasagent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProductInfo getDetailinfo() {
        return detailinfo;
    }

    public void setDetailinfo(ProductInfo detailinfo) {
        this.detailinfo = detailinfo;
    }

    public ArrayList<ProductInfo> getRelateList() {
        return relateList;
    }

    public void setRelateList(ArrayList<ProductInfo> relateList) {
        this.relateList = relateList;
    }
}
