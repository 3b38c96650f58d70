/*
 * Confirmation callbacks for deleting a curriculum. Both reach the adapter through the click
 * listener's owner field.
 */
package com.alvovik.zforgan.adapter;

import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.DeleteCurriculumRequest;
import com.alvovik.zforgan.ui.dialog.CurriculumDeleteListener;
import com.alvovik.zforgan.util.ToastUtil;

class DeleteConfirmListener implements CurriculumDeleteListener {
    final CurriculumDeleteClickListener owner;

    DeleteConfirmListener(CurriculumDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClickConfrim() {
        // The id is stored on the adapter before the request is issued, where it stays available
        // while the request runs.
        this.owner.owner.id = this.owner.curriculum.get_id();
        new DeleteCurriculumRequest(this.owner.owner.activity, this.owner.owner.handler, this.owner.curriculum.get_id(), UrlConfig.goodsDeleteUrl, 3);
    }

    @Override
    public void onCancle() {
        // Clears the row's clicked state by setting it back to -1 and redraws, then shows a short
        // toast saying deletion was cancelled.
        this.owner.owner.clickedPosition = -1;
        this.owner.owner.notifyDataSetChanged();
        ToastUtil.toastshort(this.owner.owner.activity, "取消删除");
    }
}
