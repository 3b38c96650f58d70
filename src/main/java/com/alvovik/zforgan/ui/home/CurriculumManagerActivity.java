/*
 * Shows the organization's curriculum list in pages and lets the user add or remove entries.
 * loadCurriculum sends a CurriculumListRequest with a message id. In handleMessage, 1 replaces the
 * list, 2 appends a page and 3 drops the entry whose id matches adapter.getId(). After any message
 * the screen switches between the list and the empty view, and the progress dialog closes. Adding
 * opens PublicCurOneActivity, and coming back with RESULT_REFRESH reloads from the first page.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.CurriculumManagerAdapter;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.CurriculumListRequest;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.business.response.CurriculumManagerResp;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.refreshview.XListView;

import java.util.List;

/**
 * 课程详细管理
 */
public class CurriculumManagerActivity extends BaseActivity implements OnClickListener {
	/**
	 * Result code a child screen returns to make this list reload from offset 0.
	 */
	public static final int RESULT_REFRESH = 100;
	private ImageView backButton;
	private XListView listView;
	private RelativeLayout emptyLayout;

	private TextView addButton;

	CurriculumManagerAdapter adapter;

	@Override
	public int getContentView() {
		return R.layout.activity_curriculum_manager;
	}

	@Override
	public void initView() {
		listView = (XListView) findViewById(R.id.curriculum_manager_list_view);
		backButton = (ImageView) findViewById(R.id.back_button);
		emptyLayout = (RelativeLayout) findViewById(R.id.curriculum_manager_list_null_view);
		addButton = (TextView) findViewById(R.id.curriculum_manager_submit_button);
	}

	@Override
	public void initData() {
		adapter = new CurriculumManagerAdapter(this, handler);
		loadCurriculum(true, true, 1);
		listView.setAdapter(adapter);
		// Loading more stays off until showCurriculums receives a full page.
		listView.setPullLoadEnable(false);
	}

	/**
	 * The offset is 0 for a fresh load, or the number of items already held for the next page. For
	 * example, with 20 items loaded and pageSize 10 the URL asks for count=10&offset=20. msg
	 * selects how handleMessage treats the response: 1 replaces the list, 2 appends.
	 */
	final void loadCurriculum(boolean isInit, boolean isShowDialog, int msg) {
		int start = isInit ? 0 : adapter.getDataList().size();
		String url = UrlConfig.goodsListUrl + "?count=" + UrlConfig.pageSize + "&offset=" + start;
		new CurriculumListRequest(this, handler, url, msg, isShowDialog);
	}

	@Override
	public void initEvent() {
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new CurriculumItemClickListener(this));
		listView.setXListViewListener(new CurriculumRefreshListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<CurriculumManagerResp> reqList = (List<CurriculumManagerResp>) msg.obj;
			showCurriculums(reqList, true);
			break;
		case 2:
			List<CurriculumManagerResp> appenList = (List<CurriculumManagerResp>) msg.obj;
			showCurriculums(appenList, false);
			break;
		case 3:
			int listSize = adapter.getDataList().size();
			// Removes only the first matching entry. The break stops the loop before the shifted
			// indices or the stale listSize could matter.
			for (int i = 0; i < listSize; i++) {
				CurriculumManagerResp curriculumManagerResp = adapter.getDataList().get(i);
				if (curriculumManagerResp.get_id().equals(adapter.getId())) {
					adapter.getDataList().remove(i);
					break;
				}
			}
			adapter.setCurriculum_item_click(-1);
			adapter.notifyDataSetChanged();
			break;
		}
		if (adapter.getDataList().size() > 0 && adapter.getDataList() != null) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		closeProgressDialog();
	}

	/**
	 * A page shorter than pageSize means no more pages, so pull-to-load is turned off. An empty or
	 * null response leaves the list as it is and shows a toast, which depends on whether this was
	 * a first load. The refresh animation is ended either way.
	 */
	private void showCurriculums(List<CurriculumManagerResp> curriculumManagerResps, boolean init) {
		if (init) {
			adapter.getDataList().clear();
		}

		if (curriculumManagerResps != null && curriculumManagerResps.size() > 0) {
			adapter.getDataList().addAll(curriculumManagerResps);
			if (curriculumManagerResps.size() < UrlConfig.pageSize) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else {
			String hint = init ? getString(R.string.org_no_curriculum) : getString(R.string.org_no_more_curriculum);
			ToastUtil.toastshort(this, hint);
		}
		adapter.notifyDataSetChanged();

		listView.aotuRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.curriculum_manager_submit_button:
			CurOneResp curOneResp = new CurOneResp(0);
			Intent intent = new Intent(this, PublicCurOneActivity.class);
			intent.putExtra("INTENT_CUR_ONE_ID", curOneResp);
			// Request code 2 is not checked in onActivityResult; only the result code matters
			// there.
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code just redraws the current list without a request.
		if (resultCode == RESULT_REFRESH) {
			loadCurriculum(true, true, 1);
		}
		adapter.notifyDataSetChanged();
	}

}
