/*
 * Global mutable state: logged-in user info, with null meaning not logged in, and a local version
 * code.
 */
package com.zalvador.ccccltd.constant;

import com.zalvador.ccccltd.bean.LoginBean;

public class LData {

    public static LoginBean.UserInfo userInfo; //登陆账户信息

    public static int verCode = 0; //本地版本Code

}
