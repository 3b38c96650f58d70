/*
 * Request holder for an array of AdMangerObj. The array reference is stored and returned as given,
 * without copying.
 */
package com.alvovik.zforgan.business.request;

import com.alvovik.zforgan.model.AdMangerObj;

public class AdverSubReq extends BaseRequset {
    AdMangerObj[] data;
    public AdverSubReq(){}
    public AdverSubReq(AdMangerObj[] data) {
        this.data = data;
    }

    public AdMangerObj[] getData() {
        return data;
    }

    public void setData(AdMangerObj[] data) {
        this.data = data;
    }
}
