/*
 * Reads a stream fully into a string, builds a spannable with a yellow background on a keyword,
 * and checks whether a string holds only digits, dots and signs. The three methods share no state.
 * getSpanableText matches without regard to case. When the whole keyword is absent, it retries
 * once with the longest trimmed piece of the keyword that appears in the text.
 */
package com.quabemex.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 将输入流读取为字符串，编码为空时使用 UTF-8
     * @param in 输入流，读取后关闭
     * @param encoding 编码
     * @return 字符串
     * @throws IOException
     */
    public static String inputToString(InputStream in,String encoding) throws IOException {  
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();  
        byte[] buf=new byte[1024];  
        int len;  
        try {
            // Copies the stream in chunks of up to 1024 bytes until read returns -1; the finally
            // block closes the input even if a read throws.
            while((len=in.read(buf))!=-1){  
                baos.write(buf,0,len);  
            }  
        } finally {
            in.close();  
        }
        baos.close();  

        // A null or empty encoding falls back to UTF-8; an unknown charset name makes the String
        // constructor throw UnsupportedEncodingException, which is an IOException.
        if(TextUtils.isEmpty(encoding)){  
            encoding="UTF-8";  
        }  
        return new String(baos.toByteArray(), encoding);  
    }  
    
    
    
    /** 
     *  设置关键字高亮 
     * @param text 源文字 
     * @param highLightText 目标文字 
     */  
    public static SpannableString getSpanableText(String text,String highLightText){  
        if(TextUtils.isEmpty(text)){
        	text = "";
        }
        SpannableString spannableString = new SpannableString(text);  
        
        // The keyword must be non-null; an empty keyword returns the text without any span.
        if(highLightText.equals("")){//没有关键字
        	return spannableString;
        }
        
        // Both strings are lowercased so matching ignores case, and indices found in the
        // lowercased copy are applied to the spannable.
        text = text.toLowerCase();  
        highLightText = highLightText.toLowerCase();  
        int end = 0;  
        int start = 0;  
        end = text.indexOf(highLightText);   
        
        String key = "";
    	if(end == -1){ //找不到整个关键字时，依次去掉尾部或头部的字符再匹配
    		int cha = highLightText.length();
    		// For each i, first tries the keyword minus i trailing chars, then minus i leading
    		// chars, and the first hit wins: with text "abcx", keyword "abd" gives key "ab",
    		// keyword "xbc" gives "bc". At i equal to the length the prefix is empty, so key stays
    		// "" and nothing is highlighted.
    		for (int i = 1; i <= cha; i++) {
    			String prefix = highLightText.substring(0,cha-i);
    			int endA = text.indexOf(prefix);
				if(endA == -1){
					
					String suffix = highLightText.substring(i,cha);
					int endB = text.indexOf(suffix);
					if(endB == -1){
					}else{  
						key = suffix;  
						break;
				    }  
				}else{  
					key = prefix;
					break;
			    }  
    		}
    		
			if(!key.equals("")){  
				// The recursive call receives the original text kept in the spannable, so the
				// returned spannable keeps its case.
				return  StringUtil.getSpanableText(spannableString.toString(),key);  
			} 
    		
    	}else{
    		key = highLightText;
    		// Marks every non-overlapping match, resuming after the previous one: "aaaa" with "aa"
    		// gets spans [0,2) and [2,4).
    		while(end != -1){  
    			BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.YELLOW);  //背景色
    			spannableString.setSpan(backgroundColorSpan, end, end + key.length(),  
    			        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
    			start = end + key.length();  
    			end = text.indexOf(highLightText, start);  
    		}  
    	}
        return spannableString;  
    }  
    
    /**
     * 判断是否为小数 要求是小数或整数（只检查是否全部由数字、小数点和正负号组成）
     */
    public static boolean isNumeric(String str) {
        // Only characters are checked, so "" returns true and "1.2.3" or "+-" also pass.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '.' && str.charAt(i) != '-' && str.charAt(i) != '+' && !Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
