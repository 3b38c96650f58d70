/*
 * Rewrites the selection summary on OrgClassifyActivity each time the adapter reports a new count.
 * The text is built as resource text + count + resource text, so a count of 3 places "3" between
 * the two strings.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.OnTotalChangedListener;

class OrgTotalListener implements OnTotalChangedListener{
    final OrgClassifyActivity activity;

    OrgTotalListener(OrgClassifyActivity orgclassifyactivity)
    {
      activity = orgclassifyactivity;
    }

    @Override
    public void total(int i)
    {
      activity.selectedText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.you_have_choosed)))).append(i).append(activity.getString(R.string.choosed_classs)).toString());
    }
}
