/*
 * Holds the principal-certification reply. The outer status is the overall certification state,
 * with 2 meaning certified. The nested Data carries the principal's real name, ID number, review
 * state and three photo ids. Gson fills the private fields by name, so the field names must match
 * the JSON keys.
 */
package com.alvovik.zforgan.business.response;

/**
 * certification2Fetch: overall status (2 = certified) and the principal's identity, id_status 0 not
 * submitted, 1 pending, 2 approved, 3 failed.
 */
public class IdentityUpResp extends BaseResp {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing IdentityUpResp instance.
     */
    public static class Data {
        private String cre_name;//真实姓名
        private String idcard;//身份证号码
        /**
         * Review state of this identity, apart from the overall status above: 0 not submitted, 1
         * pending, 2 approved, 3 failed.
         */
        private int id_status;
        private String idcard_pic_1;//身份证（正）照
        private String idcard_pic_2;//身份证（反）照
        private String idcard_pic_3;//手持照

        public String getCre_name() {
            return cre_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getId_status() {
            return id_status;
        }

        public String getIdcard_pic_1() {
            return idcard_pic_1;
        }

        public String getIdcard_pic_2() {
            return idcard_pic_2;
        }

        public String getIdcard_pic_3() {
            return idcard_pic_3;
        }
    }
}
