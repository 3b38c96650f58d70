/*
 * Relays start, failure and success of an UpdateCurriculumRequest to the owner's notify methods,
 * with the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class UpdateCurriculumCallback extends ResponseCallback {

	final UpdateCurriculumRequest owner;

	UpdateCurriculumCallback(UpdateCurriculumRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {


		// There is no showLoading check here: the owner has no such field, so the start notice
		// always goes out.
		owner.notifyStart(owner.handler);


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
