/*
 * Relays the HTTP lifecycle of one POST back to the BindBankCardRequest that created it, passing
 * start, failure and success to the owner's notify methods together with the owner's context and
 * handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class BindBankCardCallback extends ResponseCallback {

	final BindBankCardRequest owner;

	BindBankCardCallback(BindBankCardRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {

		// The start notice goes out only when the owner was built with showLoading true; failure
		// and success are always forwarded.
		if (owner.showLoading) {
			owner.notifyStart(owner.handler);
		}

	}

	@Override
	public void onFailure(String error, int code) {
		LogUtil.D("onFailure:"+code);
		LogUtil.D("onFailure:"+error);
		owner.notifyFailure(owner.context, owner.handler, error, code);
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.D("result:"+result);
		owner.notifySuccess(owner.context, owner.handler, result);
	}

}
