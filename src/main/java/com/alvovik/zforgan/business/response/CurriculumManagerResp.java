package com.alvovik.zforgan.business.response;

/**
 * One row of goodsList. Times are unix seconds (0 = not set); num -1 means no limit; status 1
 * normal, 4 expired, 5 not published; allow_refund 1 yes, 2 no.
 */
public class CurriculumManagerResp extends BaseResp {
    private String _id;
    private String title;
    private String cover_thumb_id;
    private String price;
    private long start_time;
    private long end_time;
    private int allow_refund;
    private int sale_num;
    private int num;
    private int status;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_thumb_id() {
        return cover_thumb_id;
    }

    public String getPrice() {
        return price;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getAllow_refund() {
        return allow_refund;
    }

    public int getSale_num() {
        return sale_num;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }
}
