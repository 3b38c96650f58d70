/*
 * Receives the cropped avatar bitmap and keeps it on OrganizationDataEditActivity as
 * pendingAvatar. It saves the bitmap as user_imghead.jpg in the app image directory and shows it
 * in the avatar view.
 */
package com.alvovik.zforgan.ui.home;

import android.graphics.Bitmap;

import com.alvovik.zforgan.logic.OnPicClipListener;
import com.alvovik.zforgan.util.AppDirectory;
import com.alvovik.zforgan.util.BitmapUtil;

class PicClipListener implements OnPicClipListener
{
    final OrganizationDataEditActivity activity;

    PicClipListener(OrganizationDataEditActivity organizationdataeditactivity)
    {
      activity = organizationdataeditactivity;
    }

    @Override
    public void picClipCall(Bitmap bitmap)
    {
      // pendingAvatar is assigned even when the bitmap is null. The file and the view change only
      // for a non-null bitmap, and each save writes to the same file name.
      activity.pendingAvatar = bitmap;
      if(bitmap != null)
      {
        BitmapUtil.saveBitmap(bitmap, (new StringBuilder(String.valueOf(AppDirectory.imageDir))).append("user_imghead.jpg").toString());
        activity.avatarImage.setImageBitmap(bitmap);
      }
    }
}
