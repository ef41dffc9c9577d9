/*
 * Wraps the verbose, warning and error calls of android.util.Log behind one static debug flag;
 * while it is false, none of the three logs.
 */
package com.quabemex.utils;

import android.util.Log;

/**
 * 日志统一管理类
 */
public class WLog {

	/**
	 * 是否打印日志
	 */
	private static boolean debug = true;

	public static void v(String tag,String msg){
		if(debug){
			Log.v(tag, msg);
		}
	}
	
	public static void w(String tag,String msg){
		if (debug) {
			Log.w(tag, msg);
		}
	}
	public static void e(String tag,String msg){
		if(debug){
			Log.e(tag, msg);
		}
	}
}
