/*
 * Full-screen guide overlay chosen by page index from twelve layouts, shown at most once per index
 * through the static helpers. Those helpers keep a SharedPreferences string of shown indexes,
 * appending each index right after showing so that a quick dismiss does not bring it back. Tapping
 * anywhere closes the overlay and reports the page index to an optional listener.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.view.View;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.utils.SPUtils;

public class GuidanceDialog extends Dialog {

    private OnDismissListener listener;
    public static void showGuidanceDialog(BaseActivity activity, int pageIndex) {
        String history = SPUtils.getInstance(activity).getValue("sp_guidance_history", "");
        // A substring test on the stored digits: with history "25", index 2 or 5 is skipped, while
        // index 3 shows and stores "253".
        if (!history.contains(String.valueOf(pageIndex))) {
            GuidanceDialog dialog = new GuidanceDialog(activity, pageIndex);
            dialog.show();
            SPUtils.getInstance(activity).putValue("sp_guidance_history", history + pageIndex);
        }
    }

    public static void showGuidanceDialog(BaseActivity activity, int pageIndex, OnDismissListener listener) {
        String history = SPUtils.getInstance(activity).getValue("sp_guidance_history", "");
        if (!history.contains(String.valueOf(pageIndex))) {
            GuidanceDialog dialog = new GuidanceDialog(activity, pageIndex);
            dialog.setOnDismissListener(listener);
            dialog.show();
            SPUtils.getInstance(activity).putValue("sp_guidance_history", history + pageIndex);
        }
    }

    private BaseActivity activity;
    /**
     * Instance field initialisers run before the constructor body, so the array is ready when the
     * constructor indexes it; valid indexes are 0 to 11, and others throw.
     */
    private int[] imgRes = new int[]{
            R.layout.dialog_guidance_1,
            R.layout.dialog_guidance_2,
            R.layout.dialog_guidance_3,
            R.layout.dialog_guidance_4,
            R.layout.dialog_guidance_5,
            R.layout.dialog_guidance_6,
            R.layout.dialog_guidance_7,
            R.layout.dialog_guidance_8,
            R.layout.dialog_guidance_9,
            R.layout.dialog_guidance_10,
            R.layout.dialog_guidance_11,
            R.layout.dialog_guidance_12};
    private int pageIndex;

    public GuidanceDialog(BaseActivity activity, int viewIndex) {
        super(activity, R.style.GuidanceDialogTheme);
        View mRootView = View.inflate(activity, imgRes[viewIndex], null);
        this.activity = activity;
        pageIndex = viewIndex;
        setContentView(mRootView);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Overloads Dialog's setter with this class's listener type; it does not replace the framework
     * dismiss listener.
     */
    public void setOnDismissListener(OnDismissListener lister) {
        this.listener = lister;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called after super.dismiss, passing which page was closed.
        if (listener != null)
            listener.onDismiss(pageIndex);
    }

    public interface OnDismissListener {
        void onDismiss(int pageIndex);
    }

}
