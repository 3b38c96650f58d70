/*
 * Mutable holder for a course-creation request that is sent step by step. step picks which form
 * step is submitted, and the other fields carry that step's values. It has 24 fields, each with a
 * plain getter and setter and no validation. Prices, counts, times and IDs are all Strings, so
 * nothing here parses or range-checks them. The nested ZheObj, HuiObj and TuanObj are kept as
 * references.
 */
package com.alvovik.zforgan.business.request;

import com.alvovik.zforgan.model.HuiObj;
import com.alvovik.zforgan.model.TuanObj;
import com.alvovik.zforgan.model.ZheObj;

public class CreateCurReq extends BaseRequset {
    private String id;//	String	标识
    private String title;//	String	标题
    private String address;//	String	课程地点
    private String school_time;//	String	上课时间（格式："周一、周二、周五 10:00-11:30"）
    private String start_time;//	String	开课时间
    private String end_time;//	String	结课时间
    private String content;//	String	课程封面图
    private String cover_id;//	String	课程封面图ID
    private String cover_thumb_id;//	String	课程封面缩略图ID
    private String special_type;//	String	引荐方式
    private String cover_ad_id;//	String	广告封面图ID
    /**
     * These three are stored and returned by reference. Changing one after setZhe, setHui or
     * setTuan also changes what this request holds.
     */
    private ZheObj zhe;//ZheObj	引荐信息
    private HuiObj hui;//HuiObj	引荐信息
    private TuanObj tuan;//TuanObj	引荐信息
    /**
     * Both prices are free text. Nothing compares orig_price with price or checks that either is
     * numeric.
     */
    private String orig_price;//	String	课程售价
    private String price;//	String	课程售价
    private String favour_type;//String Y 特惠信息
    private String favour_id;//String Y 特惠id
    private String allow_refund;//String N 允许退款
    /**
     * Example: num "12" with periods "90" describes twelve lessons of ninety minutes each. Nothing
     * here multiplies or checks them.
     */
    private String num;//String, 课程次数
    private String periods;//String, 课程时长，单位：分钟
    /**
     * Kept as the text "1" or "2". Any other string is stored unchanged.
     */
    private String target_people;//学员标识 1:成人课程，2:少儿课程
    private String learn_phase;//学习阶段ID
    /*step信息*/
    private String step;//	String	2、3、4，对应第二步，第三步，第四步步骤表单的提交
    /**
     * Leaves all 24 fields null, to be filled by setters.
     */
    public CreateCurReq(){}
    /**
     * Sets only id, content and step; the other 21 fields stay null until their setters run.
     */
    public CreateCurReq(String id, String content, String step) {
        this.id = id;
        this.content = content;
        this.step = step;
    }

    public String getLearn_phase() {
        return learn_phase;
    }

    public void setLearn_phase(String learn_phase) {
        this.learn_phase = learn_phase;
    }

    public String getTarget_people() {
        return target_people;
    }

    public void setTarget_people(String target_people) {
        this.target_people = target_people;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAllow_refund() {
        return allow_refund;
    }

    public void setAllow_refund(String allow_refund) {
        this.allow_refund = allow_refund;
    }

    public String getFavour_id() {
        return favour_id;
    }

    public void setFavour_id(String favour_id) {
        this.favour_id = favour_id;
    }

    public String getFavour_type() {
        return favour_type;
    }

    public void setFavour_type(String favour_type) {
        this.favour_type = favour_type;
    }

    public String getStep() {
        return step;
    }

    /**
     * Accepts any string, e.g. "5", without checking it against the listed steps.
     */
    public void setStep(String step) {
        this.step = step;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSchool_time() {
        return school_time;
    }

    public void setSchool_time(String school_time) {
        this.school_time = school_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getCover_thumb_id() {
        return cover_thumb_id;
    }

    public void setCover_thumb_id(String cover_thumb_id) {
        this.cover_thumb_id = cover_thumb_id;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public String getCover_ad_id() {
        return cover_ad_id;
    }

    public void setCover_ad_id(String cover_ad_id) {
        this.cover_ad_id = cover_ad_id;
    }

    /**
     * Returns the same ZheObj reference that was set, or null if none was.
     */
    public ZheObj getZhe() {
        return zhe;
    }

    public void setZhe(ZheObj zhe) {
        this.zhe = zhe;
    }

    public HuiObj getHui() {
        return hui;
    }

    public void setHui(HuiObj hui) {
        this.hui = hui;
    }

    public TuanObj getTuan() {
        return tuan;
    }

    public void setTuan(TuanObj tuan) {
        this.tuan = tuan;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
