/*
 * Serializable description of one offer: a type id, explanation text, a discount and the original
 * and offer amounts, all amounts kept as strings. discount can be set only through its setter,
 * since neither constructor takes it.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;

public class FavourableObj implements Serializable {

    private String discount;
    private int type_id;
    private String favour_explain;
    private String orig_money;
    private String money;

    /**
     * type_id comes first here but last in the two-argument constructor.
     */
    public FavourableObj(int type_id, String favour_explain, String orig_money, String money) {

        this.type_id = type_id;
        this.favour_explain = favour_explain;
        this.orig_money = orig_money;
        this.money = money;
    }

    /**
     * Leaves orig_money, money and discount null.
     */
    public FavourableObj(String favour_explain, int type_id) {
        this.favour_explain = favour_explain;
        this.type_id = type_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getFavour_explain() {
        return favour_explain;
    }

    public void setFavour_explain(String favour_explain) {
        this.favour_explain = favour_explain;
    }

    public String getOrig_money() {
        return orig_money;
    }

    public void setOrig_money(String orig_money) {
        this.orig_money = orig_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
