package com.alvovik.zforgan.business.response;

/**
 * certification1Fetch: overall status (2 = certified) and the three qualification photos, each with
 * its own status (0 none, 1 under review, 2 rejected, 3 approved).
 */
public class QualicationsUpResp extends BaseResp {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String occ;//执业资格证
        private int occ_status;
        private String license;//营业执照
        private int license_status;
        private String trc;//税务登记证
        private int trc_status;

        public String getOcc() {
            return occ;
        }

        public int getOcc_status() {
            return occ_status;
        }

        public String getLicense() {
            return license;
        }

        public int getLicense_status() {
            return license_status;
        }

        public String getTrc() {
            return trc;
        }

        public int getTrc_status() {
            return trc_status;
        }
    }
}
