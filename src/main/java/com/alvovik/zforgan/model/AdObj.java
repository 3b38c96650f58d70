package com.alvovik.zforgan.model;

import java.io.Serializable;

/**
 * One ad picture of the shop preview, shown from uploadsUrl + file_id.
 */
public class AdObj implements Serializable {
    private String file_id;

    public AdObj(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_id() {
        return file_id;
    }
}
