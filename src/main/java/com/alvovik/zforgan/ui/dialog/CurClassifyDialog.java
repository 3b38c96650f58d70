/*
 * Builds a multi-choice alert over the special type names that cannot be cancelled, starting with
 * only the first item checked. ClassifyChoiceListener keeps the selected array in step with each
 * tap. On the sure button, ClassifyConfirmListener hands that array to the ClassifySureListener
 * set through setOnSureListener and dismisses.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

public class CurClassifyDialog extends DialogFragment {

    boolean[] selected;

    ClassifySureListener sureListener ;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt on every creation, so checks from an earlier instance of the dialog are not
        // carried over; its five entries give the initial check of each list item.
        selected = new boolean[]{true, false, false, false, false};
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        // 设置对话框标题
        builder.setTitle(getActivity().getString(R.string.curclassify_dialog_title));
        // 添加列表
        builder.setMultiChoiceItems(getActivity().getResources().getStringArray(R.array.special_type_names), selected
                , new ClassifyChoiceListener(this));
        // 设置确定按钮
        builder.setPositiveButton(getString(R.string.text_sure), new ClassifyConfirmListener(this));
        final Dialog dialog = builder.create();
        // With outside touch and back both disabled, the user can leave only through the sure
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }



    public void setOnSureListener(ClassifySureListener listener) {
        sureListener = listener;
    }
}
