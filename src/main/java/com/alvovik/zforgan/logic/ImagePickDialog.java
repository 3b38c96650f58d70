/*
 * Lets the user pick a gallery image or take a camera photo from a dialog, and delivers the result
 * through one of two listeners. The host activity must forward its onActivityResult calls here,
 * because the picker, camera and crop screens are all started with startActivityForResult on that
 * activity. In synchronous mode a picked or captured image goes to the system crop screen, and the
 * 300x300 bitmap it returns goes to picClipListener. Otherwise a ResultProcessThread handles the
 * result, shrinks large files and hands a file path to pictureListener, with a progress dialog
 * shown until the handler closes it.
 */
package com.alvovik.zforgan.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.AppDirectory;
import com.alvovik.zforgan.util.BitmapUtil;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickDialog implements View.OnClickListener {
    /**
     * Package-visible so ResultProcessThread can match these codes; REQUEST_CROP is used only by
     * the synchronous flow.
     */
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_PICK = 3;
    private static final int REQUEST_CROP = 4;
    /**
     * 3 MiB, that is 3,145,728 bytes; compressIfLarge keeps halving the image until the file is no
     * larger than this.
     */
    private static final int MAX_IMAGE_BYTES = 1024 * 1024 * 3;
    /**
     * Used to post UI work, the too-large toast and closing the progress dialog, from the worker
     * thread.
     */
    Handler handler;
    private final String cameraFileName = "cfn.jpg";
    private final String compressedFileName = "lfn.jpg";
    /**
     * Set by takePhoto and read back when the camera result arrives, so the same instance must
     * receive that result.
     */
    private String cameraImageName;
    OnPictureListener pictureListener;
    OnPicClipListener picClipListener;
    private Dialog dialog;
    Activity activity;
    /**
     * Chooses between the crop flow (true) and the background compress flow (false) in
     * onActivityResult.
     */
    private boolean synchronous;

    public ImagePickDialog(Activity activity, Handler handler, boolean synchronous) {
        this.activity = activity;
        this.handler = handler;
        this.synchronous = synchronous;
    }

    /**
     * Inflates the picker layout and wires its three buttons to onClick; createDialog stores the
     * new dialog in the dialog field.
     */
    private void buildDialog() {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.td_pick_image, null);
        dialogView.findViewById(R.id.iv_gallery).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_camara).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        createDialog(activity, dialogView, R.style.Dialog_Fullscreen, R.style.AnimBottom, false);
    }

    /**
     * Only buildDialog calls this, always with zoomWindow false, so the vertical-offset branch is
     * the one taken; the returned dialog is also kept in the field.
     */
    private Dialog createDialog(final Activity context, View view, int theme, int styleAnimation,
                                boolean zoomWindow) {
        dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(styleAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        if (zoomWindow) {
            params.gravity = Gravity.CENTER_VERTICAL;
        } else {
            params.y = context.getWindowManager().getDefaultDisplay().getHeight();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Builds the dialog on first use and reuses the same instance on later calls.
     */
    public void showDialog() {

        if (dialog == null) {
            buildDialog();
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The gallery and camera buttons cancel the dialog before launching the next screen, so it
        // is not showing when the user returns.
        switch (v.getId()) {
            case R.id.iv_gallery:
                dialog.cancel();
                pickFromGallery();
                break;
            case R.id.iv_camara:
                dialog.cancel();
                takePhoto();
                break;
            case R.id.iv_cancel:
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
                break;
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Prefixing the current time in millis gives each capture its own file, e.g.
            // "<millis>cfn.jpg" under AppDirectory.IMAGE_DIR.
            cameraImageName = System.currentTimeMillis() + cameraFileName;
            // With EXTRA_OUTPUT the camera writes the full image to this file, so later steps read
            // the file rather than the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppDirectory.IMAGE_DIR + cameraImageName)));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtil.toastLong(activity, R.string.check_sd_card);
        }
    }

    /**
     * Must receive every result this class requested. In asynchronous mode the activity must be a
     * BaseActivity because of the cast used to show the progress dialog.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (synchronous) {
            dispatchResult(requestCode, resultCode, data);
        } else {
            ((BaseActivity) activity).showProgressDialog();
            Thread thread = new ResultProcessThread(this, requestCode, resultCode, data);
            thread.start();
        }
    }

    /**
     * Runs on ResultProcessThread; resultCode is not read, so only a null data Intent stops
     * processing here.
     */
    void handlePickResult(int resultCode, Intent data) {

        if (data != null) {
            Uri uri = data.getData();
            String currentImagePath = null;
            String[] proj = {MediaStore.Images.Media.DATA};
            // A content URI is resolved to a file path through the DATA column. A null cursor
            // means the path is read from the URI itself, and only .jpg and .png paths are
            // accepted. An empty cursor or a null path delivers nothing.
            Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst())
                    currentImagePath = cursor.getString(column_index);
                LogUtil.D("currentImagePath:" + currentImagePath);
                if (pictureListener != null && currentImagePath != null) {
                    deliverPicture(currentImagePath, true);
                }
            } else {
                if (uri.getPath() != null &&
                        (uri.getPath().endsWith(".jpg") || uri.getPath().endsWith(".png"))) {
                    LogUtil.D("uriuriuri:" + uri.getPath());
                    if (pictureListener != null) {
                        deliverPicture(uri.getPath(), true);
                    }
                }
            }
        }
    }

    /**
     * Runs on ResultProcessThread; data is not read because the image is already in the
     * EXTRA_OUTPUT file, and a missing file means nothing is delivered.
     */
    void handleCameraResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            File file = new File(AppDirectory.IMAGE_DIR + cameraImageName);
            if (!file.exists()) {
                return;
            }
            String theLargeImage = AppDirectory.IMAGE_DIR + cameraImageName;
            LogUtil.D("camara_theLarge:" + theLargeImage);
            if (pictureListener != null) {
                // Camera files are passed with fromGallery false, so they are shrunk in place.
                deliverPicture(theLargeImage, false);
            }
        }
    }

    public void setOnPictureListener(OnPictureListener l) {
        pictureListener = l;
    }

    public void setOnPicClipListener(OnPicClipListener l) {
        picClipListener = l;
    }

    /**
     * Synchronous flow: a pick, or an OK camera result, starts the crop screen, and the crop
     * result comes back here under REQUEST_CROP.
     */
    private void dispatchResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK) {
            if (data != null)
                startCrop(data.getData(), REQUEST_CROP, activity);
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            startCrop(Uri.fromFile(new File(AppDirectory.IMAGE_DIR + cameraImageName)), REQUEST_CROP, activity);
        } else if (requestCode == REQUEST_CROP) {
            Bitmap bitPicture = null;
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bitPicture = (Bitmap) bundle.getParcelable("data");
                }
            }
            // The listener is called even when no bitmap came back, and then it receives null.
            if (picClipListener != null)
                picClipListener.picClipCall(bitPicture);
        }
    }

    /**
     * Asks for a square crop scaled to 300x300; return-data makes the crop screen put the bitmap
     * in the result extras under "data", which dispatchResult reads.
     */
    private void startCrop(Uri uri, int requestCode, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Callers check pictureListener before calling this. filePath is null when a save failed, and
     * the listener is still called with it.
     */
    private void deliverPicture(String source, boolean fromGallery) {
        String filePath = compressIfLarge(source, fromGallery);
        pictureListener.pictureCall(filePath);
    }

    // Halves the image resolution until the file is no larger than MAX_IMAGE_BYTES.
    // Gallery images are first copied so the original file is never overwritten.
    private String compressIfLarge(String source, boolean fromGallery) {
        String path = source;
        // The copy path is computed up front but is only written when a gallery file needs
        // shrinking.
        String scaledImgPath = AppDirectory.IMAGE_DIR + System.currentTimeMillis() + compressedFileName;
        File file = new File(path);
        LogUtil.D("file.length():" + file.length());
        // file.length() is read again on each pass, so the loop sees the size of the newly written
        // file. Example: a 4000x3000 image is decoded at 2000x1500 on the first pass and at
        // 1000x750 on the second, and the loop stops once the JPEG is at most 3,145,728 bytes.
        for (int i = 0; file.length() > MAX_IMAGE_BYTES; i++) {
            Bitmap bitmap;
            if (fromGallery) {
                // On the first pass the half-size gallery bitmap is written to the copy path, and
                // path switches to it; saveJpeg below then rewrites that copy.
                if (i == 0) {
                    bitmap = decodeBitmap(path, 2);
                    BitmapUtil.saveBitmap(bitmap, scaledImgPath);
                    path = scaledImgPath;
                    file = new File(path);
                } else {
                    bitmap = decodeBitmap(path, 2);
                }
            } else {
                // Camera files are decoded and overwritten in place, since takePhoto created them.
                bitmap = decodeBitmap(path, 2);
            }

            if (bitmap != null) {
                boolean isSave = saveJpeg(bitmap, path);


                if (!isSave) {
                    path = null;
                    // This runs on the worker thread, so the toast is shown through the handler.
                    handler.post(new PicTooLargeTask(this));
                    break;
                }
            } else {
                // A failed decode ends the loop and returns the current path, even if that file is
                // still over the limit.
                break;
            }
        }

        return path;
    }

    /**
     * Writes at JPEG quality 100 and then recycles the bitmap, so the bitmap can't be used after
     * this call; an IOException returns false.
     */
    private boolean saveJpeg(Bitmap bitmap, String path) {

        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }

            LogUtil.D("file1.length():" + new File(path).length());
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * inSampleSize 2 halves each dimension, so a 4000x3000 file becomes a 2000x1500 bitmap. Any
     * exception returns null.
     */
    private Bitmap decodeBitmap(String filePath, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        // A 12 MB decode buffer is allocated on every call.
        options.inTempStorage = new byte[1024 * 1024 * 12];
        options.inSampleSize = inSampleSize;

        File file = new File(filePath);
        try {
            FileInputStream in = new FileInputStream(file);
            Bitmap bmp = null;
            if (in != null) {
                bmp = BitmapFactory.decodeFileDescriptor(in.getFD(), null, options);
                in.close();
            }

            LogUtil.D("bmp:" + bmp);
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
