/*
 * Serializable holder of an int id and a file id string. With no serialVersionUID, its serial ID
 * is computed from the class shape, so any change to the class makes older serialized copies
 * unreadable.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;

public class AdMangerObj implements Serializable {

    private int _id;
    private String file_id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
