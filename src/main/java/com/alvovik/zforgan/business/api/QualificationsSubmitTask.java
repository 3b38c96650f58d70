/*
 * Serializes a QualificationsSubReq and POSTs it, signed, to UrlConfig.certification1Url when the
 * task is constructed. A code 1 reply reaches the handler as an empty message under requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.QualificationsSubReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class QualificationsSubmitTask extends BaseApiTask {
	public static final String TAG = QualificationsSubmitTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	private QualificationsSubReq request;
	public QualificationsSubmitTask(Context context, Handler handler, QualificationsSubReq request, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.requestCode = requestCode;
		this.request = request;
		submitRequest();
	}
	private void submitRequest() {
		Gson gson=new Gson();
		// Passing the declared class makes Gson serialize by QualificationsSubReq's fields rather
		// than the runtime class.
		String param=gson.toJson(request, QualificationsSubReq.class);
		LogUtil.D("url:"+UrlConfig.certification1Url+"_"+param);
		getHttpClient().post(UrlConfig.certification1Url, buildSignedHeaders(context,UrlConfig.certification1Url), param,
				new QualificationsSubmitCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		   // Success is signalled by what = requestCode alone; obj is null and the payload is
		   // ignored.
		   postResult(handler, null, requestCode);
	}

}
