package com.alvovik.zforgan.business.request;

/**
 * goodsDelete body: the id of the course to delete.
 */
public class DelCurriculumById extends BaseRequset {
    private String id;

    public DelCurriculumById(String id) {
        this.id = id;
    }
}
