/*
 * Single-field request holder that keeps changdi as one String and never splits or parses it.
 */
package com.alvovik.zforgan.business.request;

public class PlaceSubReq extends BaseRequset {//String,longitude,latitude  (经度,维度,使用英⽂文逗号分隔)
    private String changdi;
    /**
     * changdi stays null until setChangdi is called.
     */
    public PlaceSubReq(){}
    public PlaceSubReq(String changdi) {
        this.changdi = changdi;
    }

    public String getChangdi() {
        return changdi;
    }

    public void setChangdi(String changdi) {
        this.changdi = changdi;
    }
}
