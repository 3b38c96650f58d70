package com.alvovik.zforgan.model;

import java.io.Serializable;

/**
 * What the date picker is asked for: type 1 the start date, type 2 the end date, which must not
 * be before startDate (null for type 1).
 */
public class OrgTimeObj implements Serializable {
    private int type;
    private String startDate;

    public OrgTimeObj(int type, String startDate) {
        this.type = type;
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }
}
