package com.alvovik.zforgan.business.response;

/**
 * The server's envelope: code (1 ok), message, and the success payload as JSON text.
 */
public class BaseDataResp {
    private String success;
    private String message;
    private int code;

    public BaseDataResp(String success, String message, int code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
