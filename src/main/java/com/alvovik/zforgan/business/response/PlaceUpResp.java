package com.alvovik.zforgan.business.response;

/**
 * certification3Fetch: overall status (2 = certified) and the place photo with its status (0 none,
 * 1 reviewing, 2 rejected, 3 approved).
 */
public class PlaceUpResp extends BaseResp {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String changdi;//场地照片
        private int changdi_status;

        public String getChangdi() {
            return changdi;
        }

        public int getChangdi_status() {
            return changdi_status;
        }
    }
}
