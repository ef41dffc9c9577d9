/*
 * Gson target for the category tree. data holds the top level, and each ClassifyLevel's son holds
 * the next level in the same type. All three levels share one class.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 商品分类，共三级：左侧菜单、右侧分组、分组里的格子
 */

public class ClassifyBean {

    private String status;
    private ArrayList<ClassifyLevel> data; //一级分类

    public String getStatus() {
        return status;
    }

    public ArrayList<ClassifyLevel> getData() {
        return data;
    }

    /**
     * 一个分类，son 是它的下一级
     */
    public static class ClassifyLevel {
        private String id;
        private String name;
        private String img;
        /**
         * Null on a leaf or when the key is missing, so check it before iterating.
         */
        private ArrayList<ClassifyLevel> son;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public ArrayList<ClassifyLevel> getSon() {
            return son;
        }
    }
}
