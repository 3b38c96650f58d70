/*
 * Edits an organization's introduction and returns it to the caller. Any existing text arrives in
 * the INTENT_ORGAN_INTROEDIT extra. Saving trims the text, refuses an empty result with a hint
 * toast, and otherwise finishes with result code 3 and the text in INTENT_ORG_INTRODUCE_DATA. Back
 * finishes without setting a result.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.ToastUtil;

public class IntroEditActivity extends BaseActivity implements OnClickListener {

	private TextView backButton;
	private TextView saveButton;
	EditText introEdit;
	TextView countText;
	IntroTextWatcher textWatcher;
	int maxLength = 400;// 简介最长输入内容

	@Override
	public int getContentView() {
		return R.layout.activity_intro_edit;
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.org_introedit_back_button);
		saveButton = (TextView) findViewById(R.id.org_introedit_save_button);
		introEdit = (EditText) findViewById(R.id.org_introedit_content);
		countText = (TextView) findViewById(R.id.org_introedit_count_text);
	}

	@Override
	public void initData() {
		textWatcher = new IntroTextWatcher(this);
		// The watcher is attached before the starting text is set, so it also sees the prefilled
		// text.
		introEdit.addTextChangedListener(textWatcher);
		String introData = getIntent().getStringExtra("INTENT_ORGAN_INTROEDIT");
		if (!TextUtils.isEmpty(introData)) {
			introEdit.setText(introData);
		}
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.org_introedit_save_button:
			// Trimming means text that is only whitespace counts as empty and is not saved.
			String introData = introEdit.getText().toString().trim();
			if (TextUtils.isEmpty(introData)) {
				ToastUtil.toastLong(this, R.string.intro_hint);
			} else {
				Intent intent = new Intent();
				intent.putExtra("INTENT_ORG_INTRODUCE_DATA", introData);
				setResult(3, intent);
				finish();
			}
			break;
		case R.id.org_introedit_back_button:
			finish();
		default:
			break;
		}
	}

}
