/*
 * List adapter for the course management screen. Each row shows a CurriculumManagerResp with its
 * cover, title, price, validity dates, refund policy, sales figures and status badge. Only the row
 * at clickedPosition is expanded; setCurriculum_item_click chooses it. That row shows its action
 * area and gets three listeners, one each for PublicCurOneActivity, details and delete. These
 * listeners are separate package classes that read and write the adapter's activity,
 * clickedPosition and deleteDialog fields.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.CurriculumManagerResp;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.CurriculumDeleteDialog;
import com.alvovik.zforgan.util.DateUtil;
import com.alvovik.zforgan.widget.RoundAngleImageView;

import java.util.ArrayList;

/**
 * 课程管理
 */
public class CurriculumManagerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CurriculumManagerResp> dataList = new ArrayList<CurriculumManagerResp>();

	public ArrayList<CurriculumManagerResp> getDataList() {
		return dataList;
	}

	Handler handler;
	Activity activity;
	/**
	 * -1 means no row is expanded. The details and PublicCurOne listeners set it back to -1 before
	 * starting their activity.
	 */
	int clickedPosition = -1;
	/**
	 * Created on the first delete click and reused for later ones.
	 */
	CurriculumDeleteDialog deleteDialog;
	public String id = "";

	public CurriculumManagerAdapter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getCount() > 0 && position < getCount() ? dataList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created each time but kept only for newly inflated rows; recycled rows use
		// the one stored in their tag.
		ItemViewHolder holder = new ItemViewHolder(CurriculumManagerAdapter.this);
		if (convertView == null) {
			convertView = View
					.inflate(activity,
							R.layout.curriculum_manager_item_layout, null);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_count);
			holder.coverImage = (RoundAngleImageView) convertView
					.findViewById(R.id.iv_course_cover);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_subhead);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_course_titles);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.refundView = (TextView) convertView
					.findViewById(R.id.tv_refund);
			holder.selectedLayout = (LinearLayout) convertView
					.findViewById(R.id.selected_views);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.action_layout);
			holder.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.info_layout);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_layout);
			holder.badgeView = (TextView) convertView.findViewById(R.id.tv_badge);
			
			convertView.setTag(holder);
		}else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		CurriculumManagerResp resp = dataList.get(position);
		
		//标题
		holder.titleView.setText(resp.getTitle());
		//封面
		((BaseActivity) activity).display(holder.coverImage,
				UrlConfig.uploadsUrl + resp.getCover_thumb_id(),
				R.mipmap.placeholder_image);
		
		//课程价格
		holder.subtitleView.setText("￥"+resp.getPrice());
		
		
		//有效期
		if(resp.getStart_time()==0||resp.getEnd_time()==0)
			holder.countView.setText("");
		else{
			// The times are multiplied by 1000 before formatting, so they are treated as seconds
			// and DateUtil gets milliseconds. For example, 1500000000 becomes 1500000000000. A
			// zero at either end leaves the text empty.
			StringBuilder str = new StringBuilder()
			.append(DateUtil.getStringTime(resp.getStart_time()*1000, "yyyy-MM-dd"))
			.append("至")
			.append(DateUtil.getStringTime(resp.getEnd_time()*1000, "yyyy-MM-dd"));
			
			holder.countView.setText(str.toString());
		}
		
		//是否支持退款
		switch (resp.getAllow_refund()) {
			// Other allow_refund values leave refundView untouched, so a recycled row keeps its
			// earlier text.
			case 1:
				holder.refundView.setText("支持退款");
				break;
			case 2:
				holder.refundView.setText("不支持退款");
				break;
		}
		//销售额
		StringBuilder str2 = new StringBuilder()
		.append(resp.getSale_num())
		.append("/")
		.append(resp.getNum()==-1?"不限":resp.getNum());
		
		// Shows sale_num over num, where a num of -1 prints as unlimited. For example, 12 sold of
		// 50 gives 12/50, and 12 sold of -1 gives 12/不限.
		holder.dateView.setText(str2.toString());
		
		//状态
		// The normal colors first, so a recycled row does not keep the expired grey.
		holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_black));
		holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.red));
		// Status 1 and unknown values hide the badge. 4 greys the title and price and shows a
		// selected badge; 5 shows an unselected badge in the normal colors set above.
		switch (resp.getStatus()) {
		case 1:
			//商品审核通过
			holder.badgeView.setVisibility(View.INVISIBLE);
			break;
		case 4:
			//商品已过期
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_gray4));
			holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.text_gray4));
			holder.badgeView.setSelected(true);
			holder.badgeView.setText("已过期");
			break;
		case 5:
			//商品未发布
			holder.badgeView.setSelected(false);
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.badgeView.setText("未发布");
			break;
		default:
			holder.badgeView.setVisibility(View.INVISIBLE);
			break;
		}
		
		//当点击后
		if(clickedPosition == position){
			// New listener objects are made on each bind so that they carry this row's resp, not
			// the resp of an earlier row shown in a recycled view.
			holder.selectedLayout.setVisibility(View.VISIBLE);
			
			//课程参数
			holder.actionLayout.setOnClickListener(new PublicCurOneClickListener(this,resp));
			
			//课程详情
			holder.infoLayout.setOnClickListener(new CurriculumDetailsClickListener(this,resp));
			
			//删除
			holder.bottomLayout.setOnClickListener(new CurriculumDeleteClickListener(this,resp));
		}else{
			holder.selectedLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public String getId() {
		return id;
	}

	/**
	 * Shows the dialog through the support FragmentManager, so the activity must be a
	 * BaseActivity. The dialog is only created when none exists yet.
	 */
	final void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new CurriculumDeleteDialog();
		}
		deleteDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "CurriculumDeleteDialog");
	}
	/**
	 * 设置点击课程索引
	 */
	public void setCurriculum_item_click(int position) {
		// Takes effect on the next getView pass; -1 collapses every row.
		clickedPosition = position;
	}

	/**
	 * 获取点击课程索引
	 */
	public int getCurriculum_item_click() {
		return clickedPosition;
	}
}
