/*
 * No-op listener base; subclasses override only the events they need.
 */
package com.alvovik.zforgan.business.qlhttp;

public class ResponseCallback {
	public void onStart() {
	}

	public void onFailure(String result,int statusCode) {
	}

	public void onEnd() {
	}

	public void onSuccess(String result) {
	}
}
