// Stand-in for BlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment) written for this project, not the library's code.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment that blurs what lies behind its window (Android 12 and later do the blurring). */
public class SupportBlurDialogFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.setBlurBehindRadius(getBlurRadius());
            window.setAttributes(params);
        }
    }

    /** Blur radius in pixels. */
    protected int getBlurRadius() {
        return 8;
    }
}
