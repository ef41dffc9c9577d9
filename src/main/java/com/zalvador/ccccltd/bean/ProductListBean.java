/*
 * Wraps a parsed product list; status "1" means success, and data may be null, which HomeFragment
 * treats as an empty page.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 商品列表（搜索、分类、收藏、购物车）
 */

public class ProductListBean {

    private String status;
    private String msg;
    private ArrayList<ProductInfo> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<ProductInfo> getData() {
        return data;
    }
}
