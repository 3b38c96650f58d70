/*
 * Holds one page of course previews: a result list, a count and an int array named phase, all set
 * through plain setters or the two-argument constructor.
 */
package com.alvovik.zforgan.business.response;

import com.alvovik.zforgan.model.CurriculumObj;

import java.util.ArrayList;

/**
 * 课程预览 返回
 */
public class CurriculumPreviewResp extends BaseResp {

    private ArrayList<CurriculumObj> result;
    /**
     * count is stored independently of result, so it need not equal result.size().
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int[] phase;

    public int[] getPhase() {
        return phase;
    }

    public void setPhase(int[] phase) {
        this.phase = phase;
    }

    public CurriculumPreviewResp() {
        super();
    }

    /**
     * Leaves phase null; it is set only through setPhase.
     */
    public CurriculumPreviewResp(ArrayList<CurriculumObj> result, int count) {
        super();
        this.result = result;
        this.count = count;
    }

    public ArrayList<CurriculumObj> getResult() {
        return result;
    }

    public void setResult(ArrayList<CurriculumObj> result) {
        this.result = result;
    }

}
