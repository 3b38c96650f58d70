/*
 * initData reads the OrgTimeObj and seeds the picker from its start date; onClick either closes
 * without a result or formats the picker's date, checks it against that start date when the type
 * is 2, and returns it. Posted messages are ignored.
 */
package com.alvovik.zforgan.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.OrgTimeObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.ToastUtil;

import java.util.Locale;

/**
 * Date picker for a course's start and end dates. The OrgTimeObj under "INTENT_DATA_CHOOER" says
 * which one (type 1 start, 2 end); the chosen date goes back as "yyyy-MM-dd" under
 * "INTENT_DATA_STRING" with the type as result code. An end date before the start date is refused.
 */
public class DataPickerActivity extends BaseActivity implements View.OnClickListener {
	private TextView backButton;
	private TextView submitButton;
	private DatePicker datePicker;
	private OrgTimeObj timeObj;

	@Override
	public int getContentView() {
		return R.layout.activity_data_picker;
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.data_picker_back);
		submitButton = (TextView) findViewById(R.id.data_picker_submit);
		datePicker = (DatePicker) findViewById(R.id.data_picker_date);
	}

	@Override
	public void initData() {
		timeObj = (OrgTimeObj) getIntent().getSerializableExtra("INTENT_DATA_CHOOER");
		String start = timeObj.getStartDate();
		// Only a zero-padded four-two-two digit string is parsed; a null or differently shaped
		// start date leaves the picker on its default date instead of throwing in parseInt.
		if (start != null && start.matches("\\d{4}-\\d{2}-\\d{2}")) {
			// The DatePicker counts months from 0, so a month substring of "03" becomes 3 - 1 = 2.
			datePicker.updateDate(Integer.parseInt(start.substring(0, 4)),
					Integer.parseInt(start.substring(5, 7)) - 1, Integer.parseInt(start.substring(8)));
		}
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.data_picker_back:
			finish();
			break;
		case R.id.data_picker_submit:
			// getMonth is zero-based, hence the + 1. Fixed-width zero padding with Locale.US
			// digits makes the strings order like dates, which the compareTo below relies on.
			String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth());
			// For an end date the check is a plain string comparison. A date equal to the start
			// (compareTo 0) passes, and the check is skipped when no start date was set.
			if (timeObj.getType() == 2 && timeObj.getStartDate() != null
					&& date.compareTo(timeObj.getStartDate()) < 0) {
				ToastUtil.toastshort(this, R.string.datapicker_submit_desc1);
				return;
			}
			Intent data = new Intent();
			data.putExtra("INTENT_DATA_STRING", date);
			// The type doubles as the result code, so the caller can tell a start date (1) from an
			// end date (2).
			setResult(timeObj.getType(), data);
			finish();
			break;
		default:
			break;
		}
	}
}
