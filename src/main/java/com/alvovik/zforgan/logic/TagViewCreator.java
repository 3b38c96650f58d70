/*
 * Fills a LinearLayout with up to three chip-style TextViews taken from the start of the input, in
 * three variants. createTag takes numeric specialty ids and colors each chip through TagManager.
 * consultCreateTag takes label strings and uses a fixed background. newsCreateTag takes label
 * strings and colors them by position. Each call first removes the parent's existing children, so
 * calling it again replaces the tags rather than adding more.
 */
package com.alvovik.zforgan.logic;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.DisplayUtil;
import com.alvovik.zforgan.util.LogUtil;

public class TagViewCreator {

	private TagManager tagManager = new TagManager();
	/**
	 * Left null until pickColor first runs, then holds the three news colors for later calls on
	 * this instance.
	 */
	private int[] colors=null;
	
	/**
	 * 根据专业类型编号创建标签
	 * @param mContext
	 * @param types
	 * @param parent
	 */
	public void createTag(Context mContext,int[] types,LinearLayout parent){
		parent.removeAllViews();
		if(types!=null&&types.length>0){
			LogUtil.D("createImgcreateImg:"+types.length);
			for(int j = 0; j < types.length; j++){
				if(j<3){//最多取前面三个专业显示
				
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				            // Only the middle chip gets side margins, which spaces three chips
				            // apart without adding margins at the outer edges.
				            if (j == 1) {
				                params.setMargins(DisplayUtil.dpToPxInt(mContext, 5), 0, DisplayUtil.dpToPxInt(mContext, 5), 0);
				            }
					
					TextView tv = new TextView(mContext);
					// getDimension returns pixels while setTextSize takes sp, so the size resource
					// goes through the DisplayUtil conversion first.
					tv.setTextSize(DisplayUtil.pxToSpInt(mContext,
							mContext.getResources().getDimension(
							R.dimen.consult_favorable_tv_size)));
					tv.setPadding(
							DisplayUtil.dpToPxInt(mContext, 4),
							DisplayUtil.dpToPxInt(mContext, 2),
							DisplayUtil.dpToPxInt(mContext, 4),
							DisplayUtil.dpToPxInt(mContext, 2));
					
					// Each chip calls getTag twice, building two fresh Tags. Every id in types
					// must be one that TagManager.buildTag knows, such as 1 or 21, because an
					// unknown id like 12 gives null here.
					tagManager.setViewDrawable(mContext, tv, tagManager.getTag(mContext, types[j]).getColorlist());
					tv.setText(tagManager.getTag(mContext, types[j]).getTitle());
					// Being selected makes setViewDrawable's state lists show the filled shape
					// with white text.
					tv.setSelected(true);
					tv.setSingleLine();
					tv.setMinWidth(DisplayUtil.dpToPxInt(mContext, 45));
					tv.setGravity(Gravity.CENTER);
					tv.setLayoutParams(params);
					parent.addView(tv);
				}
			}
			
		}
		parent.invalidate();
		
	}
	/**
	 * setBackground needs API 16, which this annotation declares; it adds no runtime version
	 * check. These chips use a fixed background and text color, are capped at four ems wide, and
	 * use tighter 3dp spacing.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void consultCreateTag(Context mContext,String[] types,LinearLayout parent){
		LogUtil.D("consultCreateTag_context:"+mContext);
		
		parent.removeAllViews();
		if(types!=null&&types.length>0){
			for(int j = 0; j < types.length; j++){
				if(j<3){//最多取前面三个专业显示
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				            if (j == 1) {
				                params.setMargins(DisplayUtil.dpToPxInt(mContext, 3), 0, DisplayUtil.dpToPxInt(mContext, 3), 0);
				            }
					
					TextView tv = new TextView(mContext);
					tv.setTextSize(DisplayUtil.pxToSpInt(mContext,
							mContext.getResources().getDimension(
							R.dimen.consult_favorable_tv_size)));
					tv.setPadding(
							DisplayUtil.dpToPxInt(mContext, 3),
							DisplayUtil.dpToPxInt(mContext, 2),
							DisplayUtil.dpToPxInt(mContext, 3),
							DisplayUtil.dpToPxInt(mContext, 2));
					tv.setBackground(mContext.getResources().getDrawable(R.drawable.consult_tag_bg));
					tv.setTextColor(mContext.getResources().getColor(R.color.text_d));
					tv.setSelected(true);
					tv.setText(types[j]);
					tv.setSingleLine();
					
					tv.setMaxEms(4);
					tv.setMinWidth(DisplayUtil.dpToPxInt(mContext, 40));
					tv.setGravity(Gravity.CENTER);
					tv.setLayoutParams(params);
					parent.addView(tv);
				}
			}
			
		}
		parent.invalidate();
		
	}
	/**
	 * Laid out like createTag, but the labels come straight from the strings, and each chip's
	 * color comes from its position through pickColor.
	 */
	public void newsCreateTag(Context mContext,String[] types,LinearLayout parent){
		
		
		
		parent.removeAllViews();
		if(types!=null&&types.length>0){
			for(int j = 0; j < types.length; j++){
				if(j<3){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				            if (j == 1) {
				                params.setMargins(DisplayUtil.dpToPxInt(mContext, 5), 0, DisplayUtil.dpToPxInt(mContext, 5), 0);
				            }
					
					TextView tv = new TextView(mContext);
					tv.setTextSize(DisplayUtil.pxToSpInt(mContext,
							mContext.getResources().getDimension(
							R.dimen.consult_favorable_tv_size)));
					tv.setPadding(
							DisplayUtil.dpToPxInt(mContext, 4),
							DisplayUtil.dpToPxInt(mContext, 2),
							DisplayUtil.dpToPxInt(mContext, 4),
							DisplayUtil.dpToPxInt(mContext, 2));
					
					tagManager.setViewDrawable(mContext, tv, pickColor(mContext,j));
					tv.setSelected(true);
					tv.setText(types[j]);
					tv.setSingleLine();
					
					tv.setMinWidth(DisplayUtil.dpToPxInt(mContext, 45));
					tv.setGravity(Gravity.CENTER);
					tv.setLayoutParams(params);
					parent.addView(tv);
				}
			}
			
		}
		parent.invalidate();
		
	}
    /**
     * Index 0, 1 and 2 map to the three cached colors, and any higher index falls back to
     * colors[0]; the j<3 limit means callers here only pass 0 to 2. Resources are read only on the
     * first call, so a later Context is not used for colors.
     */
    private int pickColor(Context context,int index){
    	if(colors==null){
    		colors = new int[3];
    		colors[0] = context.getResources().getColor(R.color.consult_news_deep_blue);
    		colors[1] = context.getResources().getColor(R.color.consult_news_light_blue);
    		colors[2] = context.getResources().getColor(R.color.consult_news_yellow);
    	}
    	if(index<colors.length){
    		return colors[index];
    	}
    	return colors[0];
    }

}
