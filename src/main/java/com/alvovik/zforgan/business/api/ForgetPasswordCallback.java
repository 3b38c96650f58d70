/*
 * Relays the HTTP client's events for a ForgetPasswordRequest to the owner's notify methods,
 * supplying the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class ForgetPasswordCallback extends ResponseCallback {

    final ForgetPasswordRequest owner;

    ForgetPasswordCallback(ForgetPasswordRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Unlike the callbacks that check showLoading, this one sends the start notification for
        // every request.
        owner.notifyStart(owner.handler);
    }

    @Override
    public void onFailure(String error, int statusCode) {
        // The status code and the error text are logged separately, then forwarded unchanged.
        LogUtil.D("onFailure:" + statusCode);
        LogUtil.D("onFailure:" + error);
        owner.notifyFailure(owner.context, owner.handler, error, statusCode);
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.D("result:" + result);
        owner.notifySuccess(owner.context, owner.handler, result);
    }
}
