/*
 * Fetches data from UrlConfig.certification1FetchUrl with a signed GET issued from the
 * constructor. On code 1 it parses the success field into a QualicationsUpResp and posts it under
 * requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.QualicationsUpResp;
import com.alvovik.zforgan.util.LogUtil;

public class QualificationsGetTask extends BaseApiTask {
	public static final String TAG = QualificationsGetTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	public QualificationsGetTask(Context context, Handler handler, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.requestCode = requestCode;
		// The request starts here, so context, handler and requestCode must be set beforehand.
		submitRequest();
	}
	private void submitRequest() {
		LogUtil.D("url:"+UrlConfig.certification1FetchUrl);
		getHttpClient().get(UrlConfig.certification1FetchUrl, buildSignedHeaders(context,UrlConfig.certification1FetchUrl),
				new QualificationsGetCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// Reached only for code 1; failures were already posted by codeDesc and never get here.
		QualicationsUpResp obj = gson.fromJson(baseDataObj.getSuccess(), QualicationsUpResp.class);
		   postResult(handler, obj, requestCode);
	}

}
