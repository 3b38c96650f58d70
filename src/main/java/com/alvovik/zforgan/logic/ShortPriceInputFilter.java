/*
 * InputFilter for a price field that keeps an edit only when the resulting text is at most five
 * digits, optionally followed by a point and at most two digits; apart from that five-digit limit
 * it works exactly like LongPriceInputFilter.
 */
package com.alvovik.zforgan.logic;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 处理输入数字过滤器
 * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int, android.text.Spanned, int, int)
 */
public class ShortPriceInputFilter implements InputFilter {
    private static final double maxValue = 999999999.99;
    //将小数位数限制为2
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

    	  // Example: dest "12345" with "6" typed at the end yields "123456", which has six integer
    	  // digits and is rejected, while "12345.6" passes. An empty field or a lone point also
    	  // matches.
    	  Pattern pattern = Pattern.compile("^\\d{0,5}(?:\\.\\d{0,2})?$");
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
