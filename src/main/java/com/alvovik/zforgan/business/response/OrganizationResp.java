/*
 * Groups an organization's company credentials, its course list and its list of ads into one
 * response, filled either by the three-argument constructor or by setters.
 */
package com.alvovik.zforgan.business.response;

import com.alvovik.zforgan.model.AdObj;
import com.alvovik.zforgan.model.CompanyObj;
import com.alvovik.zforgan.model.CurriculumObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构详情 返回
 */
public class OrganizationResp extends BaseResp {
    /**
     * 企业资质
     */
    private CompanyObj company;

    /**
     * goods holds CurriculumObj entries, the same type that CurriculumPreviewResp lists.
     */
    private ArrayList<CurriculumObj> goods;
    /** 驾校的广告 */
    private List<AdObj> ad;


    public OrganizationResp() {
        super();
    }

    /**
     * Stores the three references as passed; null arguments stay null.
     */
    public OrganizationResp(CompanyObj company, ArrayList<CurriculumObj> goods,List<AdObj> ad) {
        super();
        this.company = company;
        this.goods = goods;
        this.ad =ad;
    }

    public List<AdObj> getAd() {
        return ad;
    }

    public void setAd(List<AdObj> ad) {
        this.ad = ad;
    }

    public CompanyObj getCompany() {
        return company;
    }

    public void setCompany(CompanyObj company) {
        this.company = company;
    }

    public ArrayList<CurriculumObj> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<CurriculumObj> goods) {
        this.goods = goods;
    }

}
