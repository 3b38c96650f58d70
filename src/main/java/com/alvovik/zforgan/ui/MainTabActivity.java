package com.alvovik.zforgan.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zforgan.OrgApplication;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.VersionRequest;
import com.alvovik.zforgan.business.response.VersionResp;
import com.alvovik.zforgan.ui.center.CenterFragment;
import com.alvovik.zforgan.ui.dialog.VersionUpdateDialog;
import com.alvovik.zforgan.ui.home.HomeFragment;
import com.alvovik.zforgan.ui.preview.PreviewFragment;

/**
 * The main screen after login: the home, preview and center pages as three tabs. A tab's page is
 * added on its first selection and kept, hidden, afterwards. Also checks for a newer version.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {
	private TextView[] tabs;
	private Fragment[] fragments;
	private boolean[] added;

	@Override
	public int getContentView() {
		return R.layout.activity_main_tab;
	}

	@Override
	public void initView() {
		tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home),
				(TextView) findViewById(R.id.main_tab_preview),
				(TextView) findViewById(R.id.main_tab_center)};
	}

	@Override
	public void initData() {
		fragments = new Fragment[]{new HomeFragment(), new PreviewFragment(), new CenterFragment()};
		added = new boolean[fragments.length];
		showTab(0);
		new VersionRequest(this, handler, false, 1);
	}

	@Override
	public void initEvent() {
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	private void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				if (!added[i]) {
					transaction.add(R.id.main_tab_container, fragments[i]);
					added[i] = true;
				}
				transaction.show(fragments[i]);
			} else if (added[i]) {
				transaction.hide(fragments[i]);
			}
			tabs[i].setSelected(i == index);
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			VersionResp versionResp = (VersionResp) msg.obj;
			if (versionResp != null && versionResp.getVersion_code() > OrgApplication.versionCode) {
				VersionUpdateDialog dialog = new VersionUpdateDialog();
				Bundle args = new Bundle();
				args.putSerializable("INTENT_VERSION_OBJ_KEY", versionResp);
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
			}
			break;
		default:
			break;
		}
		closeProgressDialog();
	}
}
