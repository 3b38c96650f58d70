/*
 * Turns the fields set by one constructor into a single OkHttp request, sends it asynchronously,
 * and reports back through ResponseCallback via OkCallback. Each constructor fixes type at 1 to 8,
 * and buildRequest switches on it to pick the body shape and whether params are added as headers.
 * Only types 1 and 2 read method; types 3 to 8 always POST. run() is the only entry point after
 * construction. It calls onStart on the caller's thread before enqueueing, and does nothing at
 * all, not even a callback, when buildRequest returns null.
 */
package com.alvovik.zforgan.business.qlhttp.bean;

import java.util.ArrayList;
import java.util.List;

import com.alvovik.zforgan.business.qlhttp.OkHttpProvider;
import com.alvovik.zforgan.business.qlhttp.ResponseCallback;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpTask {

	/**
	 * Package-private so OkCallback, in the same package, can reach the listener when the response
	 * arrives.
	 */
	ResponseCallback callback;
	/**
	 * Each pair becomes a request header. Types 2 and 5 to 8 loop over it, so it must be non-null
	 * there; an empty list adds no headers.
	 */
	private List<NameValuePair> params;
	private String url;
	// 0 = GET, 1 = POST
	private int method;
	// request kind 1..8, chosen by the constructor used
	private int type;
	/**
	 * These entries become form-body fields (types 3, 5 and 7), not HTTP headers.
	 */
	private ArrayList<HeadParamObj> formFields;
	/**
	 * Raw text: the whole body for types 4 and 6, or an extra multipart part for type 8.
	 */
	private String json;

	/**
	 * Type 1. Method 0 gives a GET and 1 an empty POST. Any other value, e.g. 2, makes
	 * buildRequest return null, so run() sends nothing and no callback fires.
	 */
	public HttpTask(String url, ResponseCallback callback, int method) {
		super();
		this.method = method;
		this.url = url;
		this.callback = callback;
		this.type = 1;
	}

	/**
	 * Same method rule as type 1, with params added as headers.
	 */
	public HttpTask(String url, List<NameValuePair> params,
			ResponseCallback callback, int method) {
		super();
		this.url = url;
		this.callback = callback;
		this.params = params;
		this.method = method;
		this.type = 2;
	}
	
	/**
	 * formFields must be non-null. An empty list produces an empty form body rather than an error.
	 */
	public HttpTask(String url, ArrayList<HeadParamObj> formFields,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.callback = callback;
		this.formFields = formFields;
		this.type = 3;
		this.method = 1;
	}
	public HttpTask(String url, String json,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.callback = callback;
		this.json = json;
		this.type = 4;
		this.method = 1;
	}
	public HttpTask(String url, List<NameValuePair> params,ArrayList<HeadParamObj> formFields,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.callback = callback;
		this.formFields = formFields;
		this.params = params;
		this.type = 5;
		this.method = 1;
	}
	public HttpTask(String url, List<NameValuePair> params,String json,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.callback = callback;
		this.json = json;
		this.params = params;
		this.type = 6;
		this.method = 1;
	}
	/**
	 * Always a POST, with each file sent as a multipart part, the formFields list as form fields and
	 * the params as headers.
	 */
	public HttpTask(String url, List<NameValuePair> params,
			ArrayList<HeadParamObj> formFields, ArrayList<UpFileObj> files,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.files = files;
		this.callback = callback;
		this.formFields = formFields;
		this.params = params;
		this.type = 7;
		this.method = 1;
	}
	public HttpTask(String url, List<NameValuePair> params,String json,
			ArrayList<UpFileObj> files,
			ResponseCallback callback) {
		super();
		this.url = url;
		this.files = files;
		this.callback = callback;
		this.json = json;
		this.params = params;
		this.type = 8;
		this.method = 1;
	}
	/**
	 * Set only by the type 7 and 8 constructors, which loop over it, so it must be non-null for
	 * those types.
	 */
	private ArrayList<UpFileObj> files;
	public void run() {
		Request okRequest = buildRequest();
		
		if (okRequest != null) {
			callback.onStart();
			// A client is built from the provider's instance on every run. enqueue returns at
			// once, and OkCallback delivers the outcome later.
			OkHttpProvider.getInstace().newBuilder().build().newCall(okRequest).enqueue(new OkCallback(this));
		}
	}

	private Request buildRequest() {
		Request request = null;
		switch (type) {
		case 1: // no params
			switch (method) {
			case 0:
				request = new Request.Builder()
						.url(url)
						.get()
						.build();
				break;
			case 1:
				request = new Request.Builder()
				.url(url)
				.post(RequestBody.create(null, new byte[0]))
				.build();
				break;
			default:
				request = null;
				break;
			}
			break;
		case 2: // params sent as headers
			Headers.Builder builderPara =  new Headers.Builder();
			for(NameValuePair obj :params){
				builderPara.add(obj.getKey(), obj.getValue());
			}
			switch (method) {
			case 0:
				request = new Request.Builder()
						.url(url)
						.get()
						.headers(builderPara.build())
						.build();
				break;
			case 1:
				request = new Request.Builder()
				.url(url)
				.post(RequestBody.create(null, new byte[0]))
				.headers(builderPara.build())
				.build();
				break;
			default:
				request = null;
				break;
			}
			break;
		case 3: // form body
			FormBody.Builder builderMulti = new FormBody.Builder();
			for(HeadParamObj obj : formFields) {
				builderMulti.add(obj.getName(), obj.getValue());
			}
			request = new Request.Builder()
					.url(url)
					.post(builderMulti.build())
					.build();
			break;
		case 4: // json body
			// The media type fixes Content-Type and makes the string encode as UTF-8.
			RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
			request = new Request.Builder()
					.url(url)
					.post(jsonBody)
					.build();
			break;
		case 5: // form body with headers
			FormBody.Builder builderMulti2 = new FormBody.Builder();
			Headers.Builder builderPara2 =  new Headers.Builder();
			for(NameValuePair obj :params){
				builderPara2.add(obj.getKey(), obj.getValue());
			}
			for(HeadParamObj obj : formFields) {
				builderMulti2.add(obj.getName(), obj.getValue());
			}
			request = new Request.Builder()
					.url(url)
					.post(builderMulti2.build())
					.headers(builderPara2.build())
					.build();
			break;
		case 6: // json body with headers
			RequestBody jsonBody3 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
			Headers.Builder builderPara3 =  new Headers.Builder();
			for(NameValuePair obj :params){
				builderPara3.add(obj.getKey(), obj.getValue());
			}
			request = new Request.Builder()
					.url(url)
					.post(jsonBody3)
					.headers(builderPara3.build())
					.build();
			break;	
		case 7: // multipart files with headers
			MultipartBody.Builder builderMulti3 = new MultipartBody.Builder();
			builderMulti3.setType(MultipartBody.FORM);
			for(UpFileObj obj : files) {
				// The key serves as both the field name and the filename. A null media type leaves
				// the part without a Content-Type.
				builderMulti3.addFormDataPart(obj.getKey(),obj.getKey(), RequestBody.create(null, obj.getFile()));
			}
			for(HeadParamObj obj : formFields) {
				builderMulti3.addFormDataPart(obj.getName(), obj.getValue());
			}
			Headers.Builder builderPara4 =  new Headers.Builder();
			for(NameValuePair obj :params){
				builderPara4.add(obj.getKey(), obj.getValue());
			}
			// build() throws IllegalStateException when no part was added, so type 7 needs at
			// least one file or field.
			request = new Request.Builder()
					.url(url)
					.post(builderMulti3.build())
					.headers(builderPara4.build())
					.build();
			break;
		case 8: // multipart files plus json part with headers
			MultipartBody.Builder builderMulti5 = new MultipartBody.Builder();
			builderMulti5.setType(MultipartBody.FORM);
			for(UpFileObj obj : files) {
				builderMulti5.addFormDataPart(obj.getKey(),obj.getKey(), RequestBody.create(null, obj.getFile()));
			}
			RequestBody jsonBody6 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
			// addPart attaches the JSON with no Content-Disposition, so the part has no field
			// name. Since it is always added, build() below cannot hit the empty-body exception
			// that type 7 can.
			builderMulti5.addPart(jsonBody6);
			Headers.Builder builderPara5 =  new Headers.Builder();
			for(NameValuePair obj :params){
				builderPara5.add(obj.getKey(), obj.getValue());
			}
			request = new Request.Builder()
					.url(url)
					.post(builderMulti5.build())
					.headers(builderPara5.build())
					.build();
			break;
		default:
			break;
		}
		return request;
	}
}
