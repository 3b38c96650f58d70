/*
 * Sends a GET to the caller's URL, with headers from buildSignedHeaders, starting from the
 * constructor; CreateCurriculumGetCallback routes the HTTP events back. On success the JSON is
 * parsed into a CreateCurReq, the same type the create and update POSTs send, and posted with the
 * caller's resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

//获取客户课程信息
public class CreateCurriculumGetRequest extends BaseApiTask {
	private int resultCode;

	private String url;

	Handler handler;

	public CreateCurriculumGetRequest(Context mContext, Handler handler,
								   String url, int resultCode) {
		this.context = mContext;
		this.handler = handler;
		this.url = url;
		this.resultCode = resultCode;

		// Must stay after the assignments because the callback reads handler and context from this
		// object.
		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("url:" + url);
		getHttpClient().get(url,
				buildSignedHeaders(context, url),
				new CreateCurriculumGetCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		Gson gson = new Gson();
		CreateCurReq req = gson.fromJson(result.getSuccess(), CreateCurReq.class);
		postResult(handler, req, resultCode);
	}
}
