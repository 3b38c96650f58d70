/*
 * Serializable pair of an offer explanation and a discount string, both set at construction and
 * kept as unparsed text.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;

public class FavourablePlatObj implements Serializable {
    private String favour_explain;
    private String discount;

    public FavourablePlatObj(String favour_explain, String discount) {

        this.favour_explain = favour_explain;
        this.discount = discount;
    }

    public String getFavour_explain() {
        return favour_explain;
    }

    public void setFavour_explain(String favour_explain) {
        this.favour_explain = favour_explain;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
