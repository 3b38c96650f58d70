/*
 * Every method wraps its arguments in a new HttpTask and calls run() straight away, so each call
 * returns once the request is queued, and the result arrives later through the given
 * ResponseCallback. The overload you choose sets the request shape: a plain GET or empty POST, a
 * form body, a JSON string body, either of those with headers, or a multipart upload. In every
 * overload that takes a List<NameValuePair>, the pairs become request headers, not query-string or
 * body parameters.
 */
package com.alvovik.zforgan.business.qlhttp;

import com.alvovik.zforgan.business.qlhttp.bean.HeadParamObj;
import com.alvovik.zforgan.business.qlhttp.bean.HttpTask;
import com.alvovik.zforgan.business.qlhttp.bean.NameValuePair;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpClient {
	// method: 0 = GET, 1 = POST
	public void get(String url, ResponseCallback responseCallback) {
		// Type 1 task: a bare GET with no headers and no body.
		new HttpTask(url, responseCallback, 0).run();
	}
	/**
	 * The params go out as headers, so any query string must already be in url.
	 */
	public void get(String url, List<NameValuePair> params, ResponseCallback responseCallback) {
		new HttpTask(url, params, responseCallback, 0).run();
	}
	public void post(String url, ResponseCallback responseCallback) {
		// Sends a POST with a zero-length body and no headers.
		new HttpTask(url, responseCallback, 1).run();
	}
	
	public void post(String url, ArrayList<HeadParamObj> values,
			ResponseCallback responseCallback) {
		// Type 3: each HeadParamObj becomes a URL-encoded form field in the body.
		new HttpTask(url, values, responseCallback).run();
	}
	public void post(String url, String values,
			ResponseCallback responseCallback) {
		// The string is sent unchanged as an application/json UTF-8 body.
		new HttpTask(url, values, responseCallback).run();
	}
	
	public void post(String url, List<NameValuePair> params, ResponseCallback responseCallback) {
		new HttpTask(url, params, responseCallback, 1).run();
	}
	/**
	 * The params become request headers and the formFields become form-body fields.
	 */
	public void post(String url, List<NameValuePair> params,
			ArrayList<HeadParamObj> formFields,
			ResponseCallback responseCallback) {
		new HttpTask(url, params, formFields, responseCallback).run();
	}

	public void post(String url, List<NameValuePair> params,
			String values, ResponseCallback responseCallback) {
		new HttpTask(url, params, values,  responseCallback).run();
	}
	/**
	 * An empty fileObjs list with no formFields makes MultipartBody.build() throw
	 * IllegalStateException on the caller's thread.
	 */
	public void fileUpload(
			String url,
			List<NameValuePair> params,
			ArrayList<HeadParamObj> formFields,
			ArrayList<UpFileObj> fileObjs,
			ResponseCallback responseCallback) {
		LogUtil.D("fileUploadfileUpload:FORM");
		// Builds a type 7 multipart body. File parts come first, then form fields, and the params
		// are sent as headers.
		new HttpTask(url,params,formFields,fileObjs,responseCallback).run();
	}
	public void fileUpload(
			String url,
			List<NameValuePair> params,
			String body, 
			ArrayList<UpFileObj> fileObjs,
			ResponseCallback responseCallback
			){
		// Type 8: body is added after the file parts as an unnamed JSON part. Because that part is
		// always present, an empty fileObjs list still builds.
		new HttpTask(url, params, body, fileObjs, responseCallback).run();
	}
}
