/*
 * Holds one product as parsed from a list or detail reply, and also serves as a cart line. Only
 * the cart id, quantity and selection flag can be changed after parsing. It is Serializable, so it
 * can be passed whole through an Intent or Bundle. Every field is a String or a boolean, so
 * serializing it needs nothing beyond the default.
 */
package com.zalvador.ccccltd.bean;

import java.io.Serializable;

/**
 * 商品信息，也是购物车里的一项，可放进 Bundle 传递
 */

public class ProductInfo implements Serializable {

    private String id; //商品id
    /**
     * Mutable through setCid, so a product can be tied to a cart entry after it is parsed.
     */
    private String cid; //购物车id
    private String name;
    private String spec; //规格
    /**
     * Kept as a string; HomeFragment puts a currency sign in front and shows it unchanged, so no
     * formatting happens here.
     */
    private String price; //整数价格
    /**
     * Mutable through setNumber, so a cart quantity can be edited on the object itself.
     */
    private String number; //购买数量
    /**
     * A primitive field, so it reads false whenever nothing has set it.
     */
    private boolean checked; //购物车中是否选中
    private String coverimage; //封面图
    private String contentimage1; //轮播图
    private String contentimage2;
    private String contentimage3;
    private String contentimage4;
    private String introductimage; //介绍图
    private String standardimage; //规格参数图
    private String stocknumber; //库存
    /**
     * One comma-separated string; split it before use, and expect null or empty when there are no
     * tags.
     */
    private String tags; //标签，逗号分隔
    private String officename; //厂家名称
    private String agentimag; //代理证书图

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getContentimage1() {
        return contentimage1;
    }

    public String getContentimage2() {
        return contentimage2;
    }

    public String getContentimage3() {
        return contentimage3;
    }

    public String getContentimage4() {
        return contentimage4;
    }

    public String getIntroductimage() {
        return introductimage;
    }

    public String getStandardimage() {
        return standardimage;
    }

    public String getStocknumber() {
        return stocknumber;
    }

    public String getTags() {
        return tags;
    }

    public String getOfficename() {
        return officename;
    }

    public String getAgentimag() {
        return agentimag;
    }
}
