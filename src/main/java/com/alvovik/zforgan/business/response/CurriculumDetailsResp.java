/*
 * Carries the details of one course as flat fields: ids, title, cover images, counts, prices,
 * refund and favorite flags, a time range, address, content, teacher name and avatar, plus a list
 * of campaign objects and one platform campaign object. Every getter returns its field as stored
 * and every setter overwrites it with no checks or conversion. An unset object field therefore
 * reads as null, and an unset number as 0 or false. Unlike CurriculumPreviewResp and
 * OrganizationResp, the class does not extend BaseResp.
 */
package com.alvovik.zforgan.business.response;

import com.alvovik.zforgan.model.FavourableObj;
import com.alvovik.zforgan.model.FavourablePlatObj;

import java.util.ArrayList;

/**
 * 课程-课程驾校详情
 */
public class CurriculumDetailsResp {
    /**
     * 数据完整性标识
     */
    private String completed;
    /**
     * A second completeness string beside completed; the two are stored and returned separately
     * and are never compared or combined here.
     */
    private String complete;

    /**
     * url链接
     */
    private String url;

    /**
     * 是否特价
     */
    private int special_offer;
    /**
     * 是否推荐
     */
    private boolean isRecommend;

    /**
     * 课程购物车ID编号
     */
    private String cart_id;

    /**
     * 是否收藏
     */
    private int favorite;

    /**
     * 课程ID编号
     */
    private String _id;

    /**
     * 标题
     */
    private String title;

    /**
     * 封面图片
     */
    private String cover_id;

    /**
     * 缩略图
     */
    private String cover_thumb_id;

    /**
     * 总数
     */
    private int total;

    /**
     * 培训人数销量
     */
    private int sale_num;

    /**
     * 费用原价
     */
    private String orig_price;

    /**
     * 费用
     */
    private String price;

    /**
     * 是否支持退款
     */
    private int allow_refund;

    /**
     * 支持的标签ID
     */
    private String target_people;

    /**
     * 起始时间
     */
    private long start_time;

    /**
     * 截止时间
     */
    private long end_time;
    /**
     * 上课时间
     */
    private String school_time;

    /**
     * 地址
     */
    private String address;

    /**
     * 课程介绍
     */
    private String content;

    /**
     * 营销活动
     */
    private ArrayList<FavourableObj> favourable;
    /** 平台营销活动 */
    private FavourablePlatObj plat_favourable;

    /**
     * 课时包
     */
    private String periods;

    /**
     * 课程老师的姓名
     */
    private String name;

    /**
     * 头像
     */
    private String avatar_file_id;

    /**
     * 用户id
     */
    private String user_id;

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * special_offer, favorite and allow_refund are kept as raw ints; no range is enforced, so any
     * number a caller sets comes back unchanged.
     */
    public int getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(int special_offer) {
        this.special_offer = special_offer;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    /**
     * total and sale_num are independent ints; nothing here keeps sale_num within total.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    /**
     * Both prices are Strings, so this class never parses, rounds or compares the original price
     * against the current one.
     */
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

    public int getAllow_refund() {
        return allow_refund;
    }

    public void setAllow_refund(int allow_refund) {
        this.allow_refund = allow_refund;
    }

    public String getTarget_people() {
        return target_people;
    }

    public void setTarget_people(String target_people) {
        this.target_people = target_people;
    }

    /**
     * start_time and end_time are longs stored without validation; an end earlier than the start
     * is kept as given.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * school_time is free text kept apart from the numeric start and end times and is not derived
     * from them.
     */
    public String getSchool_time() {
        return school_time;
    }

    public void setSchool_time(String school_time) {
        this.school_time = school_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; null
     * when never set.
     */
    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }

    /**
     * Keeps the reference passed in rather than a copy, so later changes to that list by the
     * caller are seen here.
     */
    public void setFavourable(ArrayList<FavourableObj> favourable) {
        this.favourable = favourable;
    }

    /**
     * Unlike favourable, the platform campaign is a single object, not a list.
     */
    public FavourablePlatObj getPlat_favourable() {
        return plat_favourable;
    }

    public void setPlat_favourable(FavourablePlatObj plat_favourable) {
        this.plat_favourable = plat_favourable;
    }

    /**
     * cover_thumb_id sits beside cover_id; neither is derived from the other.
     */
    public String getCover_thumb_id() {
        return cover_thumb_id;
    }

    public void setCover_thumb_id(String cover_thumb_id) {
        this.cover_thumb_id = cover_thumb_id;
    }

}
