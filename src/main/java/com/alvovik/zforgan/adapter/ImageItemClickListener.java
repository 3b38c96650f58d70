/*
 * Toggles whether a grid image is picked, using the shared static list in ImageSelectAdapter. An
 * image is keyed by folderPath plus "/" plus its file name. Adding is refused with a toast once
 * the list holds limit minus reserved paths; for example, limit 9 with reserved 1 allows 8.
 */
package com.alvovik.zforgan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.SelectLimit;
import com.alvovik.zforgan.util.ToastUtil;

class ImageItemClickListener implements View.OnClickListener {
    final String fileName;
    final ImageView imageView;
    final ImageSelectAdapter owner;
    final ImageView markView;

    ImageItemClickListener(ImageSelectAdapter owner, String fileName, ImageView markView, ImageView imageView) {
        this.owner = owner;
        this.fileName = fileName;
        this.markView = markView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (ImageSelectAdapter.selectedPaths.contains(this.owner.folderPath + "/" + this.fileName)) {
            ImageSelectAdapter.selectedPaths.remove(this.owner.folderPath + "/" + this.fileName);
            // Unselecting clears the mark and the dark tint that selection applied.
            this.markView.setImageResource(0);
            this.imageView.setColorFilter(null);
        } else if (ImageSelectAdapter.selectedPaths.size() >= SelectLimit.limit - SelectLimit.reserved) {
            // The toast text shows SelectLimit.limit, not limit minus reserved.
            ToastUtil.toastshort(this.owner.context2, this.owner.context2.getResources().getString(R.string.share_pictures) + SelectLimit.limit + this.owner.context2.getResources().getString(R.string.image_num));
        } else {
            ImageSelectAdapter.selectedPaths.add(this.owner.folderPath + "/" + this.fileName);
            this.markView.setImageResource(R.drawable.photo_background);
            this.imageView.setColorFilter(Color.parseColor("#77000000"));
        }
        // The callback is used without a null check, so setOnSelectImgCall must be called before
        // any image can be tapped. It receives the list size after the change.
        this.owner.selectCallback.onCountChanged(ImageSelectAdapter.selectedPaths.size());
    }
}
