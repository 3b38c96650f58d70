/*
 * Holds an id, an int modify flag and modify text, each read and written through plain accessors
 * with no checks. The three constructors set only the id, only the flag, or both; modifyContent is
 * set only through its setter and stays null until then.
 */
package com.alvovik.zforgan.business.response;

import java.io.Serializable;

public class CurOneResp implements Serializable{

    private String id;

    private int isModify;

    private String modifyContent;

    public CurOneResp(int isModify){
        this.isModify = isModify;
    }

    public CurOneResp(String id){
        this.id = id;
    }

    public CurOneResp(String id, int isModify) {
        super();
        this.id = id;
        this.isModify = isModify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }
}
