/*
 * Builds a multi-choice alert over the class phases that cannot be cancelled, pre-checking the
 * items named by a comma-separated id list in the fragment arguments. Ids are 1-based:
 * strIdToArray splits the string and selectItems checks position id minus one. PhaseChoiceListener
 * keeps selected in step with taps, and on the sure button PhaseConfirmListener hands that array
 * to the PhaseSureListener and dismisses.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.LogUtil;

public class CurPhaseDialog extends DialogFragment {

    boolean[] selected;

    PhaseSureListener sureListener ;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.D("CurPhaseDialog_onCreateDialog");

        // Every item starts unchecked, and only ids from the arguments are then switched on.
        selected = new boolean[]{false, false, false, false, false};
        // getArguments must be non-null; an absent or empty id string leaves every item unchecked.
        selectItems(strIdToArray(getArguments().getString("INTENT_CUR_DIALOG_ID_LIST")));
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        // 设置对话框标题
        builder.setTitle(getActivity().getString(R.string.cur_phaseTextView));
        // 添加列表
        builder.setMultiChoiceItems(getActivity().getResources().getStringArray(R.array.class_phases), selected, new
                PhaseChoiceListener(this));
        // 设置确定按钮
        builder.setPositiveButton(getString(R.string.text_sure), new PhaseConfirmListener(this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // With back and outside touch disabled, the user can leave only through the sure button.
        dialog.setCancelable(false);
        return dialog;
    }


    private void selectItems(String[] itemIds) {
        if (itemIds != null) {
            for (String id : itemIds) {
                // Example: "1,5" checks positions 0 and 4; a non-numeric id or one outside 1 to 5
                // throws.
                selected[Integer.valueOf(id) - 1] = true;
            }
        }
    }

    public String[] strIdToArray(String ids) {
        // Stays null for null or empty input, which selectItems treats as nothing to check.
        String[] result = null;
        if(!TextUtils.isEmpty(ids)){
            // Example: "2" becomes {"2"}, and "2,3" becomes {"2","3"}.
            if (ids.contains(",")) {
                result = ids.split(",");
            } else {
                result = new String[]{ids};
            }
        }
        return result;
    }

    public void setOnSureListener(PhaseSureListener listener) {
        sureListener = listener;
    }
}
