// Stand-in for MultiTypeFilePicker (com.vincent.filepicker) written for this project, not the library's code.
package com.vincent.filepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/** Shows short toasts through one toast, so a new message replaces the one on screen. */
public class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static ToastUtil sInstance;
    private Context mContext;
    private Toast mToast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) sInstance = new ToastUtil();
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void showToast(int resId) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(mContext, resId, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
