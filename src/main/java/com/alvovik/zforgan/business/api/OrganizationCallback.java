/*
 * Forwards the HTTP client's start, failure and success events for an OrganizationRequest to that
 * owner's notify methods, passing its context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class OrganizationCallback extends ResponseCallback {

    final OrganizationRequest owner;

    OrganizationCallback(OrganizationRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Skipped when the owner was created with showLoading false. Failure and success are
        // forwarded regardless.
        if (owner.showLoading)
            owner.notifyStart(owner.handler);
    }

    @Override
    public void onFailure(String error, int statusCode) {
        // Only the status code is logged, and the error text is passed on as is.
        LogUtil.D("onFailure:" + statusCode);
        // HTTP请求失败了，打印错误信息
        owner.notifyFailure(owner.context, owner.handler, error, statusCode);
    }

    @Override
    public void onSuccess(String content) {
        LogUtil.D("onSuccess:" + content);
        // HTTP请求成功了，打印返回的数据
        owner.notifySuccess(owner.context, owner.handler, content);
    }
}
