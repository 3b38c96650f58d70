/*
 * Request holder for three free-text qualification fields. They are stored as given, with no
 * validation.
 */
package com.alvovik.zforgan.business.request;

public class QualificationsSubReq extends BaseRequset {
    private String occ;//string	行业简介
    private String trc;//string	教学成就
    private String license;//string	营业执照/事业编制证明/社会组织机构证明回
    /**
     * All three fields start null and are set afterwards through the setters.
     */
    public QualificationsSubReq(){}
    /**
     * Assigns occ, trc and license in argument order. Null values are accepted.
     */
    public QualificationsSubReq(String occ, String trc, String license) {
        this.occ = occ;
        this.trc = trc;
        this.license = license;
    }

    public String getOcc() {
        return occ;
    }

    public void setOcc(String occ) {
        this.occ = occ;
    }

    public String getTrc() {
        return trc;
    }

    public void setTrc(String trc) {
        this.trc = trc;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
