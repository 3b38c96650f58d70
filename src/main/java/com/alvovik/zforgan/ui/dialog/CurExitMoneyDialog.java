/*
 * Builds a single-choice alert over the exit money options that cannot be cancelled, with the
 * pre-selected row taken from a 1-based id in the fragment arguments. It has no buttons: tapping a
 * row makes ExitMoneyChoiceListener report the 1-based choice to the ExitMoneySureListener and
 * dismiss the dialog.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alvovik.zforgan.R;

public class CurExitMoneyDialog extends DialogFragment {

    ExitMoneySureListener sureListener ;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置对话框标题
        builder.setTitle(getActivity().getString(R.string.cur_exit_money_title));
        // 添加列表
        builder.setSingleChoiceItems(getActivity().getResources().getStringArray(R.array.exitMoneys),
                toIndex(getArguments().getString("INTENT_CUR_DIALOG_ID_LIST")),new ExitMoneyChoiceListener(this));

        final Dialog dialog = builder.create();
        // Back key and outside touch are both disabled, so picking a row is how the user leaves.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Converts a 1-based id to a list index: "2" gives 1, null or empty gives 0 so the first row
     * is checked, and a non-numeric id throws.
     */
    private int toIndex(String id){
        int result = 0;
        if (!TextUtils.isEmpty(id)) {
            result  = Integer.valueOf(id) - 1;
        }
        return result;
    }

    public void setOnSureListener(ExitMoneySureListener listener) {
        sureListener = listener;
    }
}
