/*
 * Builds Tag objects for numbered specialty types, each with a title and a color read from
 * resources. It also keeps a default list of these tags whose checked flags are set from an array
 * of existing type ids. buildTag maps one id to a fresh Tag, and initTagListConfig fills the list
 * once and then marks matches through checkTags. isShowData tests whether two id arrays share a
 * value, and setViewDrawable styles a TextView as an outlined or filled chip depending on its
 * selected state.
 */
package com.alvovik.zforgan.logic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.DisplayUtil;
import com.alvovik.zforgan.widget.TagLayout.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagManager {

    /**
     * Starts empty and is filled by initDefaultTags on the first initTagListConfig call; getmTags
     * hands out this same list object, so callers see and can change its checked flags.
     */
    private List<Tag> tags = new ArrayList<Tag>();
    
    /**
     * Each call builds a new Tag rather than reusing one from the list; an id outside buildTag's
     * cases returns null, so callers that use the result need a known id.
     */
    public Tag getTag(Context mContext, int type) {
        return buildTag(mContext, type);
    }

    /**
     * Parses the string with Integer.valueOf, so a null or non-numeric value throws
     * NumberFormatException; "21" yields the same tag as getTag(context, 21).
     */
    public Tag getTag(Context mContext, String type) {
    	return buildTag(mContext, Integer.valueOf(type));
    }
    
    public List<Tag> getmTags() {
		return tags;
	}

	// 按专业类型编号构建标签，未知编号返回null
	private Tag buildTag(Context mContext, int type) {
        // Known ids are 1 to 11, 15 and 17 to 28, the same 24 ids as the default list; 12, 13, 14
        // and 16 match no case and leave t null. Each case uses its id for the Tag, the string
        // resource and the color resource, and the tag starts unchecked.
        Tag t = null;
        switch (type) {
        case 1:
      	  t = new Tag(1,false, mContext.getString(R.string.consult_specialty_type1), mContext.getResources().getColor(R.color.test_color1));
            break;
        case 8:
      	  t = new Tag(8,false, mContext.getString(R.string.consult_specialty_type8), mContext.getResources().getColor(R.color.test_color8));
            break;
        case 19:
        	t = new Tag(19,false, mContext.getString(R.string.consult_specialty_type19), mContext.getResources().getColor(R.color.test_color19));
            break;
        case 20:
        	t = new Tag(20,false, mContext.getString(R.string.consult_specialty_type20), mContext.getResources().getColor(R.color.test_color20));
            break;
        case 21:
        	t = new Tag(21,false, mContext.getString(R.string.consult_specialty_type21), mContext.getResources().getColor(R.color.test_color21));
            break;
        case 22:
        	t = new Tag(22,false, mContext.getString(R.string.consult_specialty_type22), mContext.getResources().getColor(R.color.test_color22));
            break;
        case 23:
        	t = new Tag(23,false, mContext.getString(R.string.consult_specialty_type23), mContext.getResources().getColor(R.color.test_color23));
            break;
        case 24:
        	t = new Tag(24,false, mContext.getString(R.string.consult_specialty_type24), mContext.getResources().getColor(R.color.test_color24));
            break;
        case 25:
        	t = new Tag(25,false, mContext.getString(R.string.consult_specialty_type25), mContext.getResources().getColor(R.color.test_color25));
            break;
        case 26:
        	t = new Tag(26,false, mContext.getString(R.string.consult_specialty_type26), mContext.getResources().getColor(R.color.test_color26));
            break;      
        case 27:
        	t = new Tag(27,false, mContext.getString(R.string.consult_specialty_type27), mContext.getResources().getColor(R.color.test_color27));
            break;
        case 28:
        	t = new Tag(28,false, mContext.getString(R.string.consult_specialty_type28), mContext.getResources().getColor(R.color.test_color28));
            break;
        case 2:
      	  t = new Tag(2,false, mContext.getString(R.string.consult_specialty_type2), mContext.getResources().getColor(R.color.test_color2));
            break;
        case 3:
      	  t = new Tag(3,false, mContext.getString(R.string.consult_specialty_type3), mContext.getResources().getColor(R.color.test_color3));
            break;
        case 4:
        	t = new Tag(4,false, mContext.getString(R.string.consult_specialty_type4), mContext.getResources().getColor(R.color.test_color4));
            break;
        case 5:
        	t = new Tag(5,false, mContext.getString(R.string.consult_specialty_type5), mContext.getResources().getColor(R.color.test_color5));
            break;
        case 6:
        	t = new Tag(6,false, mContext.getString(R.string.consult_specialty_type6), mContext.getResources().getColor(R.color.test_color6));
            break;
        case 7:
            t = new Tag(7,false, mContext.getString(R.string.consult_specialty_type7), mContext.getResources().getColor(R.color.test_color7));
        break;
        case 9:
        	t = new Tag(9,false, mContext.getString(R.string.consult_specialty_type9), mContext.getResources().getColor(R.color.test_color9));
            break;
        case 10:
        	t = new Tag(10,false, mContext.getString(R.string.consult_specialty_type10), mContext.getResources().getColor(R.color.test_color10));
            break;
        case 11:
        	 t = new Tag(11,false, mContext.getString(R.string.consult_specialty_type11), mContext.getResources().getColor(R.color.test_color11));
        break;
        case 17:
        	t = new Tag(17,false, mContext.getString(R.string.consult_specialty_type17), mContext.getResources().getColor(R.color.test_color17));
            break;
        case 15:
      	  t = new Tag(15,false, mContext.getString(R.string.consult_specialty_type15), mContext.getResources().getColor(R.color.test_color15));
            break;
        case 18:
        	t = new Tag(18,false, mContext.getString(R.string.consult_specialty_type18), mContext.getResources().getColor(R.color.test_color18));
            break;
        }
        
        return t;
    }
    
    /**
     * 判断两组类型是否有相同的值，任一组为空时返回true
     * @param sendConditioned
     * @param receiverConditioned
     * @return
     */
    public boolean isShowData(int[] sendConditioned, int[] receiverConditioned){
    	// The default of true covers a null on either side, but an empty non-null array gives
    	// false because the loops never run and nothing resets result.
    	boolean result = true;
    	if(sendConditioned!=null&&receiverConditioned!=null){
    		result = false;
    		loop:
    		for(int i =0;i<sendConditioned.length;i++){
	    			for(int j=0;j<receiverConditioned.length;j++){
	    				if(sendConditioned[i]==receiverConditioned[j]){
	    					result= true;
	    					// The labeled break leaves both loops at the first shared value; for
	    					// example, {3,5} and {7,5} match at i=1, j=1 and return true.
	    					break loop;
	    				}
	    			}
	    			
    		}
    	}
    	
    	return result;
    }
    
    
    /**
     * Same overlap test as the int[] version, except that each send value is parsed with
     * Integer.valueOf when it is compared. A null or non-numeric element then throws
     * NumberFormatException. For example, {"2","9"} against {9} returns true.
     */
    public boolean isShowData(String[] sendConditioned, int[] receiverConditioned){
    	boolean result = true;
    	if(sendConditioned!=null&&receiverConditioned!=null){
    		result = false;
    		loop:
    		for(int i =0;i<sendConditioned.length;i++){
	    			for(int j=0;j<receiverConditioned.length;j++){
	    				if(Integer.valueOf(sendConditioned[i]).intValue()==receiverConditioned[j]){
	    					result= true;
	    					break loop;
	    				}
	    			}
	    			
    		}
    	}
    	
    	return result;
    }

    /**
     * Fills the list only when it is null or empty, so later initTagListConfig calls reuse the
     * existing tags and their checked flags. The order here fixes the indexes checkTags relies on:
     * index 10 holds id 18, and index 23, the last of the 24, holds id 11.
     */
    private void initDefaultTags(Context mContext) {
        if (tags == null || tags.isEmpty()) {
            tags = new ArrayList<Tag>();
            tags.add(new Tag(1,false, mContext.getString(R.string.consult_specialty_type1), mContext.getResources().getColor(R.color.test_color1)));
            tags.add(new Tag(2,false, mContext.getString(R.string.consult_specialty_type2), mContext.getResources().getColor(R.color.test_color2)));
            tags.add(new Tag(20,false, mContext.getString(R.string.consult_specialty_type20), mContext.getResources().getColor(R.color.test_color20)));
            tags.add(new Tag(6,false, mContext.getString(R.string.consult_specialty_type6), mContext.getResources().getColor(R.color.test_color6)));
            tags.add(new Tag(21,false, mContext.getString(R.string.consult_specialty_type21), mContext.getResources().getColor(R.color.test_color21)));
            tags.add(new Tag(23,false, mContext.getString(R.string.consult_specialty_type23), mContext.getResources().getColor(R.color.test_color23)));
            tags.add(new Tag(9,false, mContext.getString(R.string.consult_specialty_type9), mContext.getResources().getColor(R.color.test_color9)));
            tags.add(new Tag(15,false, mContext.getString(R.string.consult_specialty_type15), mContext.getResources().getColor(R.color.test_color15)));
            tags.add(new Tag(4,false, mContext.getString(R.string.consult_specialty_type4), mContext.getResources().getColor(R.color.test_color4)));
            tags.add(new Tag(5,false, mContext.getString(R.string.consult_specialty_type5), mContext.getResources().getColor(R.color.test_color5)));
            tags.add(new Tag(18,false, mContext.getString(R.string.consult_specialty_type18), mContext.getResources().getColor(R.color.test_color18)));
            tags.add(new Tag(19,false, mContext.getString(R.string.consult_specialty_type19), mContext.getResources().getColor(R.color.test_color19)));
            tags.add(new Tag(28,false, mContext.getString(R.string.consult_specialty_type28), mContext.getResources().getColor(R.color.test_color28)));
            tags.add(new Tag(3,false, mContext.getString(R.string.consult_specialty_type3), mContext.getResources().getColor(R.color.test_color3)));
            tags.add(new Tag(7,false, mContext.getString(R.string.consult_specialty_type7), mContext.getResources().getColor(R.color.test_color7)));
            tags.add(new Tag(24,false, mContext.getString(R.string.consult_specialty_type24), mContext.getResources().getColor(R.color.test_color24)));
            tags.add(new Tag(17,false, mContext.getString(R.string.consult_specialty_type17), mContext.getResources().getColor(R.color.test_color17)));
            tags.add(new Tag(26,false, mContext.getString(R.string.consult_specialty_type26), mContext.getResources().getColor(R.color.test_color26)));
            tags.add(new Tag(8,false, mContext.getString(R.string.consult_specialty_type8), mContext.getResources().getColor(R.color.test_color8)));
            tags.add(new Tag(22,false, mContext.getString(R.string.consult_specialty_type22), mContext.getResources().getColor(R.color.test_color22)));
            tags.add(new Tag(27,false, mContext.getString(R.string.consult_specialty_type27), mContext.getResources().getColor(R.color.test_color27)));
            tags.add(new Tag(25,false, mContext.getString(R.string.consult_specialty_type25), mContext.getResources().getColor(R.color.test_color25)));
            tags.add(new Tag(10,false, mContext.getString(R.string.consult_specialty_type10), mContext.getResources().getColor(R.color.test_color10)));
            tags.add(new Tag(11,false, mContext.getString(R.string.consult_specialty_type11), mContext.getResources().getColor(R.color.test_color11)));
             
        }
    }


    /**
     * Must run before getmTags returns anything useful, since the list starts empty; the Context
     * is only read on the first fill.
     */
    public void initTagListConfig(Context mContext, int[] existTypes) {
        initDefaultTags(mContext);
        checkTags(tags, existTypes);
    }

    /**
     * With a non-null array, it first unchecks index 10 and then checks the first tag whose id
     * equals each entry; ids with no tag are ignored, and duplicates just check the same tag
     * again.
     */
    private void checkTags(List<Tag> tags, int[] existTypes) {
    	
    	
        if (existTypes != null) {
        	// Index 10 is id 18 in the default order, so that tag is unchecked before matching
        	// starts.
        	tags.get(10).setChecked(false);
            for (int i = 0; i < existTypes.length; i++) {
            	for (Tag t : tags) {
                    if (t.getId() == existTypes[i]) {
                        t.setChecked(true);
                        // Each id appears once in the default list, so stopping at the first match
                        // skips nothing.
                        break;
                    }
                } 
    		}
        	
        }else{
	        // When no existing types are given, index 23, which is id 11 and the last default tag,
	        // is checked instead.
	        tags.get(23).setChecked(true);
        }
    }
    
    
    
    
    
    
    /**
     * 设置控件shape
     *
     * @param context
     * @param view
     * @param color
     */
    public void setViewDrawable(Context context, TextView view, int color) {
        // Both shapes have 3dp rounded corners and a 1dp border in the given color: the unselected
        // one is filled white, and the selected one is filled with the color itself.
        StateListDrawable shape = new StateListDrawable();
        GradientDrawable shape_default = new GradientDrawable();
        shape_default.setColor(context.getResources().getColor(R.color.white));
        shape_default.setCornerRadius(DisplayUtil.dpToPx(context, 3));
        shape_default.setStroke((int) DisplayUtil.dpToPx(context, 1), color);

        GradientDrawable shape_unchecked = new GradientDrawable();
        shape_unchecked.setColor(color);
        shape_unchecked.setCornerRadius(DisplayUtil.dpToPx(context, 3));
        shape_unchecked.setStroke((int) DisplayUtil.dpToPx(context, 1), color);

        //配置shape

        shape.addState(new int[]{-android.R.attr.state_selected}, shape_default);
        // The first entry requires state_selected to be absent, so a selected view skips it and
        // takes the filled shape.
        shape.addState(new int[]{android.R.attr.state_selected}, shape_unchecked);
        view.setBackgroundDrawable(shape);
        //配置字体颜色
        ColorStateList colorList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{color, context.getResources().getColor(R.color.white)});
        // Text color is the opposite of the fill: colored text on white when unselected, and white
        // text on the colored fill when selected. TagViewCreator sets its chips selected, so they
        // show white text on the tag color.
        view.setTextColor(colorList);
    }

}
