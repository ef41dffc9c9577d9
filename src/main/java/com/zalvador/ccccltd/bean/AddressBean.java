/*
 * Gson target for the delivery address list response: a status and a list of AddressSubBean. Gson
 * fills the fields by reflection using their names, so renaming a field changes which JSON key it
 * reads. Getters only.
 */
package com.zalvador.ccccltd.bean;

import java.util.ArrayList;

/**
 * 收货地址列表
 */

public class AddressBean {

    private String status;
    /**
     * Left null when the JSON has no "data" key.
     */
    private ArrayList<AddressSubBean> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<AddressSubBean> getData() {
        return data;
    }

    /**
     * 一个收货地址
     */
    public static class AddressSubBean {
        private String id;
        /**
         * Kept as the string the server sends, not as a boolean.
         */
        private String isdefault; //是否默认地址
        private String manname; //收货人
        private String phone;
        private String area; //省市区
        private String address; //详细地址

        public String getId() {
            return id;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getManname() {
            return manname;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
