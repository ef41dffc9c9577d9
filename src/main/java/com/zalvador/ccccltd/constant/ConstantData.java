/*
 * Collects shared string keys, user-facing prompt texts and one int code as static constants, plus
 * one mutable static string.
 */
package com.zalvador.ccccltd.constant;

/**
 * 常量类
 */

public class ConstantData {
    public static final String INTENT_SCAN_RESULT = "intent_scan_result";
    public static final String TO_MESSAGECENTER = "to_messagecenter";
    public static final String SET_GESTURE = "set_gesture";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String BUILDING = "功能正在开发中...";
    public static final String GET_DATA = "正在请求数据，请稍候...";
    public static final String GET_DATA_ERRO = "获取数据失败，请稍候重试";
    public static final String SEL_ADD_OK = "sel_add_ok";
    public static final String ADD_ORDER = "add_order";
    public static final String ADD_SHOPPINGCAR = "add_shoppingcar";

    public static final int LONGIN = 0x65;

    /**
     * Not final and never assigned here, so it stays null until other code sets it.
     */
    public static String PASSWORD;


}
