/*
 * Sends a GET to the caller's URL, with headers from buildSignedHeaders, beginning in the
 * constructor. CurriculumListCallback carries the HTTP events back to this object. On success the
 * JSON is parsed as a list of CurriculumManagerResp and posted with resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.CurriculumManagerResp;
import com.alvovik.zforgan.util.LogUtil;

import java.util.List;

public class CurriculumListRequest extends BaseApiTask {
	private int resultCode;

	private String url;

	Handler handler;
	boolean showLoading;

	public CurriculumListRequest(Context mContext, Handler handler,
								 String url, int resultCode, boolean showloading) {
		this.context = mContext;
		this.handler = handler;
		this.url = url;
		this.resultCode = resultCode;
		this.showLoading = showloading;

		// Runs after the assignments because the callback reads handler, showLoading and context.
		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("url:" + url);
		getHttpClient().get(url,
				buildSignedHeaders(context, url),
				new CurriculumListCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		Gson gson = new Gson();
		// Gson needs the element type, which List.class would lose to erasure. The TypeToken
		// subclass keeps List<CurriculumManagerResp> in its superclass signature, so each element
		// is built as a CurriculumManagerResp.
		java.lang.reflect.Type listType = new CurriculumListTypeToken(this).getType();
		List<CurriculumManagerResp> curriculumList = gson.fromJson(result.getSuccess(), listType);
		postResult(handler, curriculumList, resultCode);
	}
}
