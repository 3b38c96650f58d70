/*
 * Signs an organisation in by posting a LoginReq as JSON to signInUrl with headers signed for that
 * url. The constructor sends at once, and LoginCallback routes the outcome back. On success the
 * payload text is parsed into a UserInfoResp and posted to the handler under resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.LoginReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.util.LogUtil;

/**
 * Signs in; on success the whole profile (with token and user_id) is posted under resultCode.
 */
public class LoginTask extends BaseApiTask {
	Handler handler;
	boolean showLoading;
	private int resultCode;
	private LoginReq request;

	public LoginTask(Context context, Handler handler, LoginReq request, boolean showLoading, int resultCode) {
		this.context = context;
		this.handler = handler;
		this.request = request;
		this.showLoading = showLoading;
		this.resultCode = resultCode;
		// Runs after all fields are assigned, because submitRequest serialises request and
		// LoginCallback reads handler and showLoading.
		submitRequest();
	}

	private void submitRequest() {
		String param = new Gson().toJson(request);
		LogUtil.D("url:" + UrlConfig.signInUrl);
		getHttpClient().post(UrlConfig.signInUrl, buildSignedHeaders(context, UrlConfig.signInUrl), param,
				new LoginCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		// getSuccess holds the payload as JSON text, so it is parsed a second time into the
		// profile, including token and user_id.
		UserInfoResp resp = new Gson().fromJson(baseDataObj.getSuccess(), UserInfoResp.class);
		postResult(handler, resp, resultCode);
	}
}
