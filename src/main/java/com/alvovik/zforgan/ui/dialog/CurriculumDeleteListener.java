/*
 * Receives the yes and no outcomes of CurriculumDeleteDialog.
 */
package com.alvovik.zforgan.ui.dialog;

public interface CurriculumDeleteListener {

    /**点击确认按钮*/
    public void onClickConfrim();

    /**取消按钮*/
    public void onCancle();
}
