/*
 * Builds the app's endpoint URLs once, when the class is initialised, by appending fixed paths to
 * the base URL returned by ServerConfig.getBaseUrl. API endpoints share the versioned apiBase
 * prefix, while uploadsUrl sits directly under the server root. The request classes read these
 * constants directly. Once this class has loaded, the server choice is fixed for the life of the
 * process, even if the system property or ServerConfig's environment changes later.
 */
package com.alvovik.zforgan.business;

/**
 * Every member is static, so the class is used without creating instances.
 */
public class UrlConfig {

    public static final int pageSize = 10;

    /**
     * Evaluated once, during class initialisation. It must stay declared above apiBase and
     * uploadsUrl, because Java rejects a forward reference by simple name in a static initialiser.
     * If getBaseUrl returns an empty string, every URL here becomes a bare path such as
     * /1.0.0/signIn.
     */
    private static final String baseUrl = ServerConfig.getBaseUrl();

    /**
     * For a base of <base>, this is <base>/1.0.0/, so signInUrl becomes <base>/1.0.0/signIn. The
     * endpoint names below are appended with no leading slash. previewGoodsUrl and goodsUrl end in
     * a slash, so callers can append a further segment to them.
     */
    public static final String apiBase = baseUrl + "/1.0.0/";

    // 文件上传url使用、或者文件展示
    public static final String uploadsUrl = baseUrl + "/uploads/";

    /**
     * Unlike the URL constants, this is not final and can be reassigned at run time. The square
     * brackets are part of the key text itself.
     */
    public static String uploadFileKey = "file[]";

    // 上传文件接口url
    public static final String fileUploadUrl = apiBase + "fileupload";
    // 注册url：
    public static final String signUpUrl = apiBase + "signUp";
    // 验证码url：
    public static final String smsUrl = apiBase + "sms";
    // 登录url:
    public static final String signInUrl = apiBase + "signIn";
    // 极速申请url:
    public static final String quickApplyUrl = apiBase + "quickApply";
    // 忘记密码url:
    public static final String forgetPasswordUrl = apiBase + "forgetPassword";
    // 认证第一步信息获取:
    public static final String certification1FetchUrl = apiBase + "certification1Fetch";
    // 认证第一步提交:
    public static final String certification1Url = apiBase + "certification1";
    // 认证第二步信息获取:
    public static final String certification2FetchUrl = apiBase + "certification2Fetch";
    // 认证第二步提交:
    public static final String certification2Url = apiBase + "certification2";
    // 认证第三步信息获取:
    public static final String certification3FetchUrl = apiBase + "certification3Fetch";
    // 认证第三步提交:
    public static final String certification3Url = apiBase + "certification3";

    // 提交商视图详情url
    public static final String informationUrl = apiBase + "information";

    // 商视图详情url
    public static final String informationFetchUrl = apiBase + "informationFetch";

    // 广告设置url
    public static final String adUrl = apiBase + "ad";

    // 商品设置url
    public static final String goodsListUrl = apiBase + "goodsList";

    // 广告设置保存url
    public static final String adUpdateUrl = apiBase + "adUpdate";

    // 商品删除url
    public static final String goodsDeleteUrl = apiBase + "goodsDelete";

    // 个人中心url:
    public static final String centerUrl = apiBase + "center";

    // 提现记录url:
    public static final String withdrawsUrl = apiBase + "withdraws";

    // 银行卡信息获取:
    public static final String cardUrl = apiBase + "card";

    // 绑定银行卡信息提交:
    public static final String bindCardUrl = apiBase + "bindCard";

    // 修改密码提交:
    public static final String passwordUpdateUrl = apiBase + "passwordUpdate";

    // 商品发布创建:
    public static final String goodsCreateUrl = apiBase + "goodsCreate";

    // 商品预览
    public static final String previewGoodsUrl = apiBase + "previewGoods/";

    // 商户预览
    public static final String previewShopUrl = apiBase + "previewShop";

    // 商品信息更新:
    public static final String goodsUpdateUrl = apiBase + "goodsUpdate";

    // 商品预览列表:
    public static final String previewGoodsListUrl = apiBase + "previewGoodsList";

    // 商品url前缀
    public static final String goodsUrl = apiBase + "goods/";

    // 检查新版本信息
    public static final String checkNewVersionUrl = apiBase + "checkNewVersion";
}
