/*
 * Shared plumbing for every request task: it builds token and signature headers, parses the
 * server's JSON envelope, and routes the outcome to an Android Handler as a Message. Subclasses
 * send from their constructor. Their callback then calls notifyStart, followed by notifySuccess or
 * notifyFailure. notifySuccess parses the body, and dispatchResponse either hands code 1 to the
 * subclass's handleResponse or maps the code through codeDesc. Success messages carry the
 * subclass's requestCode as what, and failures carry MSG_FAILED or MSG_RELOGIN with the message
 * text as obj.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.qlhttp.HttpClient;
import com.alvovik.zforgan.business.qlhttp.bean.NameValuePair;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiTask {
	/**
	 * These are reserved Message.what values; a requestCode equal to one of them could not be told
	 * apart from them in the handler.
	 */
	public static final int MSG_START = 0;
	public static final int MSG_FAILED = -1;
	public static final int MSG_RELOGIN = -2;
	public static final int MSG_OTHER = -3;
	protected Context context;
	protected HttpClient httpClient;

	protected void notifyStart(Handler handler) {
		handler.sendEmptyMessage(MSG_START);
	}

	protected void notifyFailure(Context mContext, Handler handler, String message, int statusCode) {
		// The transport status code goes through the same codeDesc mapping as server codes, so a
		// status of 11 or 12 would also yield MSG_RELOGIN.
		codeDesc(mContext, statusCode, handler, message);
	}

	protected void notifySuccess(Context mContext, Handler handler, String responseBody) {
		LogUtil.D("onSuccessHandler:" + responseBody);
		// parseResponse always returns an object, because malformed JSON becomes a code 0 envelope
		// that dispatchResponse routes to failure.
		BaseDataResp baseDataObj = parseResponse(mContext, responseBody);
		LogUtil.D(" baseDataObj.getSuccess():" + baseDataObj.getSuccess());
		LogUtil.D("baseDataObj.getMessage():" + baseDataObj.getMessage());
		LogUtil.D("baseDataObj.getCode():" + baseDataObj.getCode());
		dispatchResponse(mContext, handler, baseDataObj);
	}

	protected  void dispatchResponse(Context mContext, Handler handler, BaseDataResp baseDataObj) {
		// Only code 1 counts as success. Code 0, a missing code (optInt gives 0) and every other
		// value go to codeDesc.
		switch (baseDataObj.getCode()) {
		case 0:
			codeDesc(mContext, baseDataObj.getCode(), handler, baseDataObj.getMessage());
			break;
		case 1:
			handleResponse(handler, baseDataObj);
			break;
		default:
			codeDesc(mContext, baseDataObj.getCode(), handler, baseDataObj.getMessage());
			break;
		}
	}

	public void codeDesc(Context mContext, int code, Handler handler, String result) {
		switch (code) {
		// Codes 11 and 12 ask the handler to log in again; every other code posts a plain failure
		// carrying the message text.
		case 11:
		case 12:
			postResult(handler, result, MSG_RELOGIN);
			break;
		default:
			postResult(handler, result, MSG_FAILED);
			break;
		}
	}

	protected void postResult(Handler handler, Object obj, int what) {
		// obtainMessage takes a pooled Message bound to this handler, which delivers it on the
		// handler's own looper thread.
		Message msg = handler.obtainMessage();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

	protected HttpClient getHttpClient() {
		// The client is created lazily and then kept, so one task reuses a single client.
		if (httpClient == null) {
			httpClient = new HttpClient();
		}
		return httpClient;
	}

	protected void setContext(Context context) {
		this.context = context;
	}

	// The sign header is the MD5 of salt + timestamp + the first path segment after the API base.
	protected ArrayList<NameValuePair> buildSignedHeaders(Context mContext, String url) {
		ArrayList<NameValuePair> headers = buildDefaultHeaders(mContext);
		// One timestamp feeds both the hash and the sign-time header; reading the clock twice
		// could make them disagree.
		long timestamp = System.currentTimeMillis();
		// With an empty url no sign header is added, but sign-time still is.
		if (!TextUtils.isEmpty(url)) {
			// Precondition: url starts with apiBase, and a shorter url makes substring throw. For
			// example, apiBase + "ad/list?page=1" is trimmed at "/" to "ad", and the "?" step then
			// finds nothing. apiBase + "info?id=3" has no "/" and becomes "info".
			String urlSuffix = url.substring(UrlConfig.apiBase.length());
			if (urlSuffix.contains("/")) {
				urlSuffix = urlSuffix.substring(0, urlSuffix.indexOf("/"));
			}
			if (urlSuffix.contains("?")) {
				urlSuffix = urlSuffix.substring(0, urlSuffix.indexOf("?"));
			}
			LogUtil.D("urlSuffix:" + urlSuffix);
			String sign = Md5Util.MD5("YOUR_SIGN_SALT" + timestamp + urlSuffix);
			headers.add(new NameValuePair("sign", sign));
			LogUtil.D("sign:" + sign);
		}
		headers.add(new NameValuePair("sign-time", String.valueOf(timestamp)));
		LogUtil.D("sign-time:" + timestamp);
		return headers;
	}

	private  ArrayList<NameValuePair> buildDefaultHeaders(Context mContext) {
		ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
		// The token is read from preferences on each request, so a newly stored USER_TOKEN applies
		// to the next task built.
		String tocken = PreferenceUtil.getInstance(mContext).getString("USER_TOKEN");
		headers.add(new NameValuePair("Content-Type", "application/json"));
		headers.add(new NameValuePair("Encoding", "utf-8"));
		headers.add(new NameValuePair("token", tocken));
		return headers;
	}
	protected  BaseDataResp parseResponse(Context mContext, String responseBody) {
		BaseDataResp res = null;
		try {
			JSONObject jsonObject = new JSONObject(responseBody);
			// optString and optInt give "" and 0 for missing keys, and a nested "success" object
			// or array comes back as its JSON text, which handleResponse later feeds to Gson.
			res = new BaseDataResp(jsonObject.optString("success"), jsonObject.optString("message"), jsonObject.optInt("code"));
		} catch (JSONException e) {
			// An unparseable body gets a localized format-error message and code 0, so it flows
			// down the failure path.
			res = new BaseDataResp(null, mContext.getString(R.string.net_format_err), 0);
		}
		return res;
	}
	abstract void handleResponse(Handler handler, BaseDataResp baseDataObj);

}
