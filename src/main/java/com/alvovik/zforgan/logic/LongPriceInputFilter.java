/*
 * InputFilter for a price field that keeps an edit only when the text it would produce is up to
 * nine digits, optionally followed by a point and up to two digits.
 */
package com.alvovik.zforgan.logic;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LongPriceInputFilter implements InputFilter {
    private static final double maxValue = 999999999.99;
    private static final int maxDecimalDigits = 2;
    private static final String decimalPoint = ".";
    private static final String zeroString = "0";
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");
     
     
    @Override
    public CharSequence filter(CharSequence source,
                               int start, int end, Spanned dest, int dstart, int dend) {
         
    	Log.i(getClass().toString(), source+"--"+String.valueOf(start)+"--"+String.valueOf(end)+"----"+dest+"--"+String.valueOf(dstart)+"--"+String.valueOf(dend)+"--");
    	
    	String str = source.toString();
    	String str2 = dest.toString();
    	String result;
    	//当删除字符串时
    	if("".equals(str)||end==0){
    		result = str2.substring(0, dstart) +str2.substring(dend, str2.length());
    	}else{
    		result = str2.substring(0, dstart) +str + str2.substring(dend, str2.length()); 
    	}
    	System.out.println(result);

    	  // Example: "12.3" plus a typed "4" gives "12.34", which is kept; a further "5" gives
    	  // "12.345", which is rejected. An empty field or a lone point also matches.
    	  Pattern pattern = Pattern.compile("^\\d{0,9}(?:\\.\\d{0,2})?$");
    	  Matcher matcher = pattern.matcher(result);
    	  String str3;
    	  if (matcher.find()) {
    		 str3 = null; //代表允许输入
    		 System.out.println("a"+result);
    	  }else{
    		 System.out.println("b"+dest.toString()); 
    		 // An empty replacement discards the typed text and leaves the field unchanged,
    		 // whereas null keeps the edit as typed.
    		 str3 = "";   
    	  }
    	return str3;
    }
     
}
