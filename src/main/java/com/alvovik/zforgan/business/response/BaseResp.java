package com.alvovik.zforgan.business.response;

/**
 * 网络请求返回解析的基类
 */
public abstract class BaseResp {

}
