/*
 * Lets the user pick organization tags from a grid and returns their ids. The incoming
 * INTENT_ORG_TAG_NAMES string is used both to build the adapter's list through OrgClassifyUtil and
 * to preselect ids. On confirm, the adapter's selected ids are joined into a comma-separated
 * string and returned with result code 2.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.ClassifyTagAdapter;
import com.alvovik.zforgan.logic.OrgClassifyUtil;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.util.List;

public class OrgClassifyActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView confirmButton;
	private GridView gridView;
	private List<String> tagNames;
	private OrgClassifyUtil classifyUtil;
	TextView selectedText;

	private ClassifyTagAdapter classifyAdapter;

	@Override
	public int getContentView() {
		return R.layout.org_classify_layout;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		confirmButton = (TextView) findViewById(R.id.classify_confirm_btn);
		selectedText = (TextView) findViewById(R.id.selected_text);
		gridView = (GridView) findViewById(R.id.grid_view_classify);
	}

	@Override
	public void initData() {
		Intent intent = this.getIntent();
		String typeId = intent.getStringExtra("INTENT_ORG_TAG_NAMES");

		classifyAdapter = new ClassifyTagAdapter(this, handler);
		// Fills the list first, then preselects from the same typeId string through initSeleId.
		classifyAdapter.getDataList().addAll(new OrgClassifyUtil(this).getArrayList(typeId));
		classifyAdapter.setOnTotalListener(new OrgTotalListener(this));
		classifyAdapter.initSeleId(typeId);
		gridView.setAdapter(classifyAdapter);

	}

	@Override
	public void initEvent() {
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * Builds the result from the adapter's three selection slots, where -1 marks an empty slot.
	 * Each filled slot adds "id," and the trailing comma is cut. For slots 4, -1, 7 the builder
	 * holds "4,7," and the method returns "4,7". With all three slots at -1 it returns an empty
	 * string.
	 */
	private String getSelectedIds() {
		StringBuilder builder = new StringBuilder();
		if (classifyAdapter.getSeleId0() != -1) {
			builder.append(classifyAdapter.getSeleId0() + ",");
		}
		if (classifyAdapter.getSeleId1() != -1) {
			builder.append(classifyAdapter.getSeleId1() + ",");
		}
		if (classifyAdapter.getSeleId2() != -1) {
			builder.append(classifyAdapter.getSeleId2() + ",");
		}
		String str = builder.toString();
		if (!TextUtils.isEmpty(str) && str.endsWith(",")) {
			str = str.substring(0,str.length() - 1);
		}
		LogUtil.D("str:" + str);
		return str;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.classify_confirm_btn: {
			String str = getSelectedIds();
			// An empty string means nothing is selected, so the user gets an error toast and stays
			// on the screen.
			if (TextUtils.isEmpty(str)) {
				ToastUtil.toastLong(OrgClassifyActivity.this,
						R.string.org_select_tag_number_two_error);
			} else {
				Intent intent = new Intent();
				intent.putExtra("INTENT_ORG_CLASSIFY_DATA",
						str);
				// Result code 2 tells the caller to read the ids from INTENT_ORG_CLASSIFY_DATA.
				setResult(2, intent);
				finish();
			}
		}
			break;
		case R.id.back_btn: {
			finish();
		}
			break;
		default:
			break;
		}
	}
}
