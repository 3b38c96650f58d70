/*
 * Second step of the course wizard, where the user writes the course description. It receives the
 * step-one result as a CurOneResp under INTENT_CUR_ONE_ID and fills in the text when editing. On
 * Next it sends the text through a create or update request whose replies reach handleMessage.
 * Message 1 opens step three with the same CurOneResp. Message 2 ends this screen with
 * RESULT_REFRESH, which is also sent when step three returns that code, so the refresh result
 * travels back toward CurriculumManagerActivity.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.UpdateCurriculumRequest;
import com.alvovik.zforgan.business.api.CreateCurriculumRequest;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

public class PublicCurTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView backButton, cancelButton, nextButton;
	EditText contentEdit;
	TextView countText;
	/**
	 * Kept as a field so that DescriptionTextWatcher can detach and reattach itself while it
	 * truncates.
	 */
	DescriptionTextWatcher textWatcher;
	/**
	 * Read by DescriptionTextWatcher as the character limit. The counter text there is fixed at
	 * "/600".
	 */
	int maxLength = 600;

	private ScrollView scrollView;
	private CurOneResp curOneResp;

	@Override
	public int getContentView() {
		return R.layout.lesson_create_two;
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.back_button);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		countText = (TextView) findViewById(R.id.count_text);
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		nextButton = (TextView) findViewById(R.id.next_button);
		textWatcher = new DescriptionTextWatcher(this);
		contentEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void initData() {
		curOneResp = (CurOneResp) getIntent()
				.getSerializableExtra("INTENT_CUR_ONE_ID");
		// With no extra, the scroll view's visibility stays as the layout sets it. isModify 0
		// shows an empty form. isModify 1 parses the stored modifyContent JSON into a CreateCurReq
		// and fills in its content.
		if (curOneResp != null) {
			if (curOneResp.getIsModify() == 0) {
				scrollView.setVisibility(View.VISIBLE);
			} else if (curOneResp.getIsModify() == 1) {
				Gson gson = new Gson();
				CreateCurReq createCurReq = gson.fromJson(
						curOneResp.getModifyContent(), CreateCurReq.class);
				fillRequest(createCurReq);
			}
		}
	}

	private void fillRequest(CreateCurReq createCurReq) {
		contentEdit.setText(createCurReq.getContent());
		scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 follows a successful create or update request: the progress dialog closes and
		// step three starts.
		case 1:
			closeProgressDialog();
			Intent intent = new Intent(PublicCurTwoActivity.this,
					PublicCurThreeActivity.class);
			intent.putExtra("INTENT_CUR_ONE_ID", curOneResp);
			// Request code 3 is passed when starting step three, but onActivityResult checks only
			// the result code.
			startActivityForResult(intent, 3);
			break;
		case 2:
			setResult(CurriculumManagerActivity.RESULT_REFRESH);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.back_button:
			// Back goes through message 2, so it finishes with RESULT_REFRESH. Cancel finishes
			// without setting a result.
			handler.sendEmptyMessage(2);
			break;
		case R.id.cancel_button:
			finish();
			break;
		case R.id.next_button:
			// curOneResp must be non-null from here on, because its isModify flag and id are read
			// below. Trimming means text made only of whitespace counts as empty, and the trimmed
			// text is what gets sent.
			String intro = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(intro)) {
				ToastUtil.toastLong(this,
						R.string.please_write_your_eges_qualif);
				return;
			}

			// Edits go through UpdateCurriculumRequest and new courses through
			// CreateCurriculumRequest; both send the same CreateCurReq.
			if (curOneResp.getIsModify() == 1) {
				// Both request kinds receive the course id from step one, the description and "2",
				// with handler message codes 1 and 2.
				new UpdateCurriculumRequest(this, handler, new CreateCurReq(
						curOneResp.getId(), intro, "2"), 1, 2);

			} else {
				new CreateCurriculumRequest(this, handler, new CreateCurReq(
						curOneResp.getId(), intro, "2"), 1, 2);
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.D("PublicCurTwoActivity:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// A refresh reported by step three is passed on by finishing this screen the same way Back
		// does.
		if (resultCode == CurriculumManagerActivity.RESULT_REFRESH) {
			LogUtil.D("PublicCurTwoActivity11111:" + resultCode);
			handler.sendEmptyMessage(2);
			LogUtil.D("PublicCurTwoActivity222:" + resultCode);
		}
	}

}
