package com.alvovik.zforgan.business.response;

import java.io.Serializable;

/**
 * checkNewVersion: the newest version code, the APK to download, the change notes and status
 * (1 = the update is optional).
 */
public class VersionResp implements Serializable {
    private static final long serialVersionUID = 1L;
    private int version_code;
    private String url;//APK下载地址
    private String[] description;
    private int status;

    public int getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }

    public String[] getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
