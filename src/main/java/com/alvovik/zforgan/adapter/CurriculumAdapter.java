/*
 * List adapter that shows one course card for each CurriculumObj in dataList; callers fill the
 * list through getDataList. getView takes a recycled row's CurriculumViewHolder from the view tag
 * and loads the cover through the hosting BaseActivity. It then fills the title, author, lesson
 * hours, special-offer icon, current price and a struck-through original price. One shared
 * CreateFavourableLayout builds the discount items into each row's container.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.logic.CreateFavourableLayout;
import com.alvovik.zforgan.model.CurriculumObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.TextStyleUtil;
import com.alvovik.zforgan.widget.RoundAngleImageView;

import java.util.ArrayList;

public class CurriculumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private Handler handler;
	private ArrayList<CurriculumObj> dataList = new ArrayList<CurriculumObj>();
	public CreateFavourableLayout favourableLayout;

	public ArrayList<CurriculumObj> getDataList() {
		return dataList;
	}

	public CurriculumAdapter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		inflater = LayoutInflater.from(activity);
		favourableLayout = new CreateFavourableLayout(activity);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions and an empty list give null instead of throwing. A negative
		// position would still reach the list.
		return getCount() > 0 && position < getCount() ? dataList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created on every call but kept only for a newly inflated row; recycled rows
		// use the one stored in their tag.
		CurriculumViewHolder holder = new CurriculumViewHolder(
				CurriculumAdapter.this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.curriculum_item_layout,
					null);
			holder.thumbnail = (RoundAngleImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_curriculum_title);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.origPrice = (TextView) convertView.findViewById(R.id.tv_orig_price);
			holder.periods = (TextView) convertView.findViewById(R.id.tv_course_hours);
			holder.name = (TextView) convertView.findViewById(R.id.tv_author);
			holder.specialOfferIcon = (ImageView) convertView.findViewById(R.id.img_special_offer);
			holder.favourableContainer = (LinearLayout) convertView.findViewById(R.id.rl_discount);
			convertView.setTag(holder);
		} else {
			holder = (CurriculumViewHolder) convertView.getTag();
		}

		CurriculumObj curriculum = dataList.get(position);
		LogUtil.D("special_offer："+curriculum.getSpecial_offer());
		((BaseActivity) activity).display(holder.thumbnail,
				UrlConfig.uploadsUrl + curriculum.getCover_thumb_id(),
				R.mipmap.placeholder_image);

		holder.title.setText(curriculum.getTitle());
		holder.name.setText(curriculum.getName());
		holder.periods.setText(curriculum.getPeriods() + "课时");

		// Only special_offer value 4 shows the icon. INVISIBLE keeps its space, so row layouts
		// line up either way.
		if(curriculum.getSpecial_offer() == 4){
			holder.specialOfferIcon.setVisibility(View.VISIBLE);
		}else{
			holder.specialOfferIcon.setVisibility(View.INVISIBLE);
		}

		// A price equal to 0 shows the no-price text; any other price is shown as the yen sign
		// followed by the price.
		holder.price.setText(Float.valueOf(curriculum.getPrice())==0?"暂无价格":"￥"+curriculum.getPrice());

		// The original price shows only when it is non-empty and not the literal "0", so a value
		// such as "0.00" still shows. For example, "99" becomes 原价￥99 with the whole text struck
		// through.
		String origPriceStr = "￥"+curriculum.getOrig_price();
		if (!TextUtils.isEmpty(curriculum.getOrig_price()) && !curriculum.getOrig_price().equals("0")) {
			origPriceStr = "原价"+origPriceStr;
			holder.origPrice.setText(TextStyleUtil.setTextStrikethrough(origPriceStr,0,origPriceStr.length()));
			holder.origPrice.setVisibility(View.VISIBLE);
		}else{
			holder.origPrice.setVisibility(View.INVISIBLE);
		}

		// Runs on every bind, recycled rows included, so the container is rebuilt for this row's
		// discounts each time.
		favourableLayout.createFav(curriculum.getFavourable(), holder.favourableContainer);

		return convertView;
	}
}
