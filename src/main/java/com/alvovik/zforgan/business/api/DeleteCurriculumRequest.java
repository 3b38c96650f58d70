/*
 * Wraps a curriculum id in a DelCurriculumById, serializes it with Gson and POSTs the JSON to the
 * caller's URL, with headers from buildSignedHeaders, starting in the constructor.
 * DeleteCurriculumCallback routes the replies back. On success only resultCode is posted, with a
 * null payload.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.DelCurriculumById;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class DeleteCurriculumRequest extends BaseApiTask {
	private int resultCode;

	private String url;

	Handler handler;
	private String curriculumId;

	/**
	 * curriculumId comes before url, and both are Strings, so swapping them at a call site still
	 * compiles.
	 */
	public DeleteCurriculumRequest(Context mContext, Handler handler,
								   String curriculumId, String url, int resultCode) {
		this.context = mContext;
		this.handler = handler;
		this.url = url;
		this.curriculumId = curriculumId;
		this.resultCode = resultCode;

		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("url:" + url);
		DelCurriculumById delCurriculumById = new DelCurriculumById(curriculumId);
		Gson gson = new Gson();
		String params = gson.toJson(delCurriculumById);
		LogUtil.D("params:"+params);
		getHttpClient().post(url,
				buildSignedHeaders(context, url), params,
				new DeleteCurriculumCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		postResult(handler, null, resultCode);
	}
}
