/*
 * Turns millisecond or second timestamps and the current time into date strings, and dates into
 * Chinese weekday names. Each method creates its own Calendar in the default time zone and a
 * Formatter with the Chinese locale over a new StringBuilder, so no state is shared between calls.
 * getDateString picks between clock time, a "days ago" label and a full date by comparing with the
 * current date.
 */
package com.quabemex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间和日期转换的一些常用方法
 */
public class TimeUtils {

	/**
	 * 返回当前日期 ，格式 "2014-04-12"
	 */
	public static String getNowTime(){
		long startTime = System.currentTimeMillis();
		Calendar c       = Calendar.getInstance();
		c.setTimeInMillis(startTime);
		StringBuilder sBuilder = new StringBuilder();
		// The "%1$" index reuses the one Calendar argument for every field, and tm and td are
		// zero-padded, so 5 April 2014 gives "2014-04-05".
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		return formatter.format("%1$tY-%1$tm-%1$td", c).toString();
	}
	/**
	 * 返回当前日期 ，格式 "2014,4"
	 */
	public static String getYearMonth(){
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1; the month is not padded, so April 2014 gives
		// "2014,4".
		return c.get(Calendar.YEAR)+","+(c.get(Calendar.MONTH) + 1);
	}
	/**
	 * 返回当前日期是几号，例如 "4"
	 */
	public static String getDay(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH)+"";
	}
	/**
	 * 转成2013-08-07格式的时间
	 * @param ms 毫秒
	 */
	public static String getLongToDateString(long ms){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		StringBuilder sBuilder = new StringBuilder();
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		return formatter.format("%1$tY-%1$tm-%1$td", c).toString();
	}
	/**
	 * 转成2013年08月07日格式的时间
	 * @param ms 毫秒
	 */
	public static String getChinaDateString(long ms){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		StringBuilder sBuilder = new StringBuilder();
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		return formatter.format("%1$tY年%1$tm月%1$td日", c).toString();
	}
	/**
	 * 返回日期字符串，格式 08:00:00  、一天前、2014-02-05
	 * @param time 类型为秒
	 */
	public static String getDateString(int time){
		Calendar c = Calendar.getInstance();
		
		// The input is in seconds; the 1000L literal makes the multiplication long, since
		// 1,400,000,000 * 1000 would overflow int.
		c.setTimeInMillis(time * 1000L);
		Calendar cNow = Calendar.getInstance();
		cNow.setTimeInMillis(System.currentTimeMillis());
		StringBuilder sBuilder = new StringBuilder();
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		
		// Relative labels are only given inside the same year and month: with today the 12th, the
		// 10th gives "两天前", but the 31st of the previous month gives its full date.
		if(c.get(Calendar.YEAR) == cNow.get(Calendar.YEAR) && c.get(Calendar.MONTH)  == cNow.get(Calendar.MONTH)){
			
			// A day later than today in this month is treated as a future time and shown as a full
			// date.
			if(cNow.get(Calendar.DAY_OF_MONTH) >= c.get(Calendar.DAY_OF_MONTH)){//处理之前的时间
				if(cNow.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)  == 0){
					// "tT" formats the time as 24-hour HH:MM:SS, e.g. "08:05:09".
					return formatter.format("%1$tT", c).toString();
				}else if(cNow.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)  == 1){
					return "一天前";
				}else if(cNow.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)  == 2){
					return "两天前";
				}else if(cNow.get(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH)  == 3){
					return "三天前";
				}else{
				
					return formatter.format("%1$tY-%1$tm-%1$td", c).toString();
				}
				
			}else{
				return formatter.format("%1$tY-%1$tm-%1$td", c).toString();
			}
			
			
		}else{
			return formatter.format("%1$tY-%1$tm-%1$td", c).toString();
		}
		
	}
	
	public static String getKnowledgeDate(long ms){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		
		Calendar cNow = Calendar.getInstance();
		cNow.setTimeInMillis(System.currentTimeMillis());
		StringBuilder sBuilder = new StringBuilder();
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		
		// Date plus 24-hour hour and minute, e.g. "2014-04-12 08:05".
		return formatter.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", c).toString();
	
	}
	
	public static String getDesginDetailCallDate(long ms){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		StringBuilder sBuilder = new StringBuilder();
		Formatter formatter= new Formatter(sBuilder,Locale.CHINA);
		// A space separates day and hour, for example "2014-04-12 08:05:09".
		return formatter.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS", c).toString();
	}
	
	 /**
	 * 根据日期取星期几
	 * @param pTime 格式 yyyyMMddHHmmss
	 */
	public static String getDayForWeek(String pTime) throws Throwable{
		 String[] weeks = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
	     // The pattern needs all fourteen digits, e.g. "20140412080509"; an unparseable string
	     // throws ParseException out through the throws clause.
	     SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	     Calendar c = Calendar.getInstance();
	     c.setTime(formatter.parse(pTime));
	   
	     // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the mapping gives indices 0 to 6:
	     // Monday (2) becomes 1, "星期一".
	     int intweek = c.get(Calendar.DAY_OF_WEEK);
	     if(intweek == Calendar.SUNDAY){
	    	 intweek = 0;
	     }else{
	    	 intweek = intweek - 1;
	     }
	     return weeks[intweek];
	}
	
	
	public static String getWeek(Date date) throws Throwable{
		 String[] weeks = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
	   
	     Calendar c = Calendar.getInstance();
	     // With a null date the Calendar keeps the current time, so today's weekday is returned.
	     if(date != null)
	    	 c.setTime(date);
	   
	     // Shifts DAY_OF_WEEK down by one to index the array from Sunday.
	     int intweek = c.get(Calendar.DAY_OF_WEEK) - 1;
	     if(intweek<0)intweek=0;
	     return weeks[intweek];
	}
	
	
	/**
	 * Same lookup as getWeek but with the short "周" names.
	 */
	public static String getWeek2(Date date) throws Throwable{
		 String[] weeks = {"周日","周一","周二","周三","周四","周五","周六"};
	   
	     Calendar c = Calendar.getInstance();
	     if(date != null)
	    	 c.setTime(date);
	   
	     int intweek = c.get(Calendar.DAY_OF_WEEK) - 1;
	     if(intweek<0)intweek=0;
	     return weeks[intweek];
	}
}
