// Stand-in for com.bj.qrcodelibrary written for this project, not the library's code.
package com.bj.qrcodelibrary;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the activity when its dialog is confirmed or cancelled. */
public class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity mActivity;

    public FinishListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    private void finish() {
        if (mActivity != null) mActivity.finish();
    }
}
