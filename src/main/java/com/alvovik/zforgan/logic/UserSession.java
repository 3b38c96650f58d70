/*
 * Keeps the signed-in user's info in a static cache backed by preferences, where the info is
 * stored as Gson JSON. saveUserInfo fills the cache and the JSON, and writes the token and user id
 * only on login. getUserInfo reads the cache or reloads it from the JSON. clearUserInfo empties
 * both.
 */
package com.alvovik.zforgan.logic;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.util.PreferenceUtil;

public class UserSession {
    public static final String KEY_USER_TOKEN = "USER_TOKEN";
    public static final String KEY_USER_ID = "USER_ID";

    public static final String KEY_ORGANIZATION_INFO = "ORGANIZATION_INFO";
    /**
     * The stored key text is spelled exactly as here; changing it would stop existing saved values
     * from being found.
     */
    public static final String KEY_ORGANIZATION_ACCOUNT = "ORGANIZATION_ACOUNT";
    public static final String KEY_ORGANIZATION_PASSWORD = "ORGANIZATION_PASSWORD";

    private static UserInfoResp object;

    public static void saveUserInfo(Context context, UserInfoResp user, boolean isLogin) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        if (isLogin) {
            sp.save(KEY_USER_TOKEN, user.getToken());
            sp.save(KEY_USER_ID, user.getUser_id());
        }
        object = user;
        Gson gson = new Gson();
        String jsonUser = gson.toJson(user, UserInfoResp.class);
        sp.save(KEY_ORGANIZATION_INFO, jsonUser);
    }

    /**
     * A cached object is returned as the same instance, so changes made by the caller affect the
     * cache; only the reload path returns a clone. Empty or missing JSON gives null.
     */
    public static UserInfoResp getUserInfo(Context context) {
        if (object != null){
            return object;
        } else {
            PreferenceUtil sp = PreferenceUtil.getInstance(context);
            String userInfo = sp.getString(KEY_ORGANIZATION_INFO);
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                object = gson.fromJson(userInfo, UserInfoResp.class);
            }
            return object == null ? null : (UserInfoResp) object.clone();
        }
    }

    public static void clearUserInfo(Context context) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.save(KEY_ORGANIZATION_INFO, null);
        sp.save(KEY_ORGANIZATION_ACCOUNT, null);
        sp.save(KEY_ORGANIZATION_PASSWORD, null);
        sp.save(KEY_USER_TOKEN,"");
        sp.save(KEY_USER_ID,"");
        // Clearing the cache makes the next getUserInfo reload from preferences.
        object = null;
    }
}
