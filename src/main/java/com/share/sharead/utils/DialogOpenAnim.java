/*
 * Shows a bottom-anchored, full-width dialog whose five item images fan out from their layout
 * positions and grow, then fan back and dismiss the dialog. showDialog builds a new instance,
 * stores it in a static field and shows it; onCreate wires the views and starts the opening
 * animation 300 ms later. The isOpen flag is shared by every open and close path: each path checks
 * it and flips it before starting animRun or animRunBack, so the same direction is not started
 * twice. A click on an item closes the menu and reports that item's index to the caller's
 * OnDialogItemClick 500 ms later.
 */
package com.share.sharead.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.share.sharead.R;

public class DialogOpenAnim extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout clickOut;
    /**
     * True from the moment the opening animation is started until a close is started; it flips
     * when an animation begins, not when it ends.
     */
    private boolean isOpen = false;
    /**
     * Replaced by every showDialog call; animRunBack dismisses through this field rather than
     * through this, so it must point at the dialog that is animating.
     */
    private static DialogOpenAnim dialogOpenAnim;

    public interface OnDialogItemClick {
        void onItem1Clicks(String type);
    }

    private OnDialogItemClick mClicks;

    /**
     * Private, so the only way to create the dialog is showDialog, which also keeps the static
     * field current.
     */
    private DialogOpenAnim(Context mContext, int themeResId, OnDialogItemClick clicks) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.mClicks = clicks;
    }

    /**
     * A new dialog is created on each call, with no reuse of an earlier one; clicks must be
     * non-null, because onCallback calls it without a check.
     */
    public static void showDialog(Context mContext, OnDialogItemClick clicks) {
        dialogOpenAnim = new DialogOpenAnim(mContext, R.style.dialog_openanim_style, clicks);
        dialogOpenAnim.show();
    }

    private ImageView anim0, anim1, anim2, anim3, anim4, boss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_open_anim);
        ButterKnife.bind(this);

        // Gravity BOTTOM plus MATCH_PARENT width pins the dialog to the bottom edge across the
        // whole screen, and the translations in animRun are measured from there.
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0; // 新位置Y坐标(中心点为原点)

        dialogWindow.setAttributes(lp);

        anim0 = (ImageView) findViewById(R.id.anim0);
        anim1 = (ImageView) findViewById(R.id.anim1);
        anim2 = (ImageView) findViewById(R.id.anim2);
        anim3 = (ImageView) findViewById(R.id.anim3);
        anim4 = (ImageView) findViewById(R.id.anim4);
        clickOut = (RelativeLayout) findViewById(R.id.clickOut);
        boss = (ImageView) findViewById(R.id.boss);
        anim0.setOnClickListener(this);
        anim1.setOnClickListener(this);
        anim2.setOnClickListener(this);
        anim3.setOnClickListener(this);
        anim4.setOnClickListener(this);
        clickOut.setOnClickListener(this);
        boss.setOnClickListener(this);
        // The open runs 300 ms after onCreate; boss is made unclickable first and becomes
        // clickable again only when the last opening set ends in animRun.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boss.setClickable(false);
                if (!isOpen) {
                    isOpen = !isOpen;
                    animRun(anim0, anim1, anim2, anim3, anim4);
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // boss and the outside area only close the menu; they produce no callback.
            case R.id.boss:
            case R.id.clickOut:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                break;
            // Each item closes the menu if it is open and then reports its index, as a string "0"
            // to "4", even when the menu was already closing.
            case R.id.anim0:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                onCallback("0");
                break;
            case R.id.anim1:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                onCallback("1");
                break;
            case R.id.anim2:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                onCallback("2");
                break;
            case R.id.anim3:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                onCallback("3");
                break;
            case R.id.anim4:
                if (isOpen) {
                    isOpen = !isOpen;
                    animRunBack(anim0, anim1, anim2, anim3, anim4);
                }
                onCallback("4");
                break;
        }
    }

    /**
     * The callback is posted 500 ms later on a new Handler; the dismissal is driven separately by
     * the end of the close animation, so the two are not ordered with each other.
     */
    private void onCallback(final String str) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mClicks.onItem1Clicks(str);
            }
        }, 500);

    }

    /**
     * w is the screen width in pixels; every item moves from its layout position to an offset
     * scaled by w and grows from 1x to 2x over 300 ms, with an overshoot interpolator so it passes
     * the target and settles back.
     */
    private void animRun(final View view0, final View view1, final View view2, final View view3, final View v4) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int w = dm.widthPixels;

        // For w = 1080, view0 ends about 154 px up and 432 px left, the leftmost and lowest point
        // of the fan.
        ObjectAnimator o_11 = ObjectAnimator.ofFloat(view0, "translationY", 0, -w / 7f).setDuration(300);
        ObjectAnimator o_12 = ObjectAnimator.ofFloat(view0, "translationX", 0, -w / 2.5f).setDuration(300);
        ObjectAnimator o_13 = ObjectAnimator.ofFloat(view0, "scaleX", 1f, 2f).setDuration(300);
        ObjectAnimator o_14 = ObjectAnimator.ofFloat(view0, "scaleY", 1f, 2f).setDuration(300);
        AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
        animatorSet1.setInterpolator(new OvershootInterpolator());//设置插值器
        animatorSet1.playTogether(o_11, o_12, o_13, o_14);    //设置动画

        // view1 goes higher and less far left: for w = 1080, 360 px up and 270 px left.
        ObjectAnimator o_21 = ObjectAnimator.ofFloat(view1, "translationY", 0, -w / 3f).setDuration(300);
        ObjectAnimator o_22 = ObjectAnimator.ofFloat(view1, "translationX", 0, -w / 4f).setDuration(300);
        ObjectAnimator o_23 = ObjectAnimator.ofFloat(view1, "scaleX", 1f, 2f).setDuration(300);
        ObjectAnimator o_24 = ObjectAnimator.ofFloat(view1, "scaleY", 1f, 2f).setDuration(300);
        AnimatorSet animatorSet2 = new AnimatorSet();//组合动画
        animatorSet2.setInterpolator(new OvershootInterpolator());//设置插值器
        animatorSet2.playTogether(o_21, o_22, o_23, o_24);    //设置动画

        // view2 has no translationX, so it rises straight up (432 px for w = 1080) and is the top
        // of the fan; its set and the two after it wait 50 ms before starting.
        ObjectAnimator o_31 = ObjectAnimator.ofFloat(view2, "translationY", 0, -w / 2.5f).setDuration(300);
        ObjectAnimator o_33 = ObjectAnimator.ofFloat(view2, "scaleX", 1f, 2f).setDuration(300);
        ObjectAnimator o_34 = ObjectAnimator.ofFloat(view2, "scaleY", 1f, 2f).setDuration(300);
        AnimatorSet animatorSet3 = new AnimatorSet();//组合动画
        animatorSet3.setInterpolator(new OvershootInterpolator());//设置插值器
        animatorSet3.playTogether(o_31, o_33, o_34);    //设置动画
        animatorSet3.setStartDelay(50);

        // view3 mirrors view1 across the vertical axis, with the same rise and a positive x
        // offset.
        ObjectAnimator o_41 = ObjectAnimator.ofFloat(view3, "translationY", 0, -w / 3).setDuration(300);
        ObjectAnimator o_42 = ObjectAnimator.ofFloat(view3, "translationX", 0, w / 4f).setDuration(300);
        ObjectAnimator o_43 = ObjectAnimator.ofFloat(view3, "scaleX", 1f, 2f).setDuration(300);
        ObjectAnimator o_44 = ObjectAnimator.ofFloat(view3, "scaleY", 1f, 2f).setDuration(300);
        AnimatorSet animatorSet4 = new AnimatorSet();//组合动画
        animatorSet4.setInterpolator(new OvershootInterpolator());//设置插值器
        animatorSet4.playTogether(o_41, o_42, o_43, o_44);    //设置动画
        animatorSet4.setStartDelay(50);


        // v4 mirrors view0, ending about 154 px up and 432 px right for w = 1080.
        ObjectAnimator o_51 = ObjectAnimator.ofFloat(v4, "translationY", 0, -w / 7f).setDuration(300);
        ObjectAnimator o_52 = ObjectAnimator.ofFloat(v4, "translationX", 0, w / 2.5f).setDuration(300);
        ObjectAnimator o_53 = ObjectAnimator.ofFloat(v4, "scaleX", 1f, 2f).setDuration(300);
        ObjectAnimator o_54 = ObjectAnimator.ofFloat(v4, "scaleY", 1f, 2f).setDuration(300);
        AnimatorSet animatorSet5 = new AnimatorSet();//组合动画
        animatorSet5.setInterpolator(new OvershootInterpolator());//设置插值器
        animatorSet5.playTogether(o_51, o_52, o_53, o_54);    //设置动画
        animatorSet5.setStartDelay(50);
        // boss is re-enabled only when this last set ends, so it cannot start a close while the
        // fan is still opening.
        animatorSet5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boss.setClickable(true);
            }
        });
        // Each set starts the next one from its own onAnimationStart, so all five begin in a quick
        // cascade instead of one after another.
        animatorSet4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet5.start();
            }
        });

        animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet4.start();
            }
        });


        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet3.start();
            }
        });

        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet2.start();
            }
        });

        // Only the first set is started directly; the rest start through the listeners above.
        animatorSet1.start();
    }

    /**
     * Reverses animRun with the same offsets for the same w, from 2x back to 1x, with a decelerate
     * interpolator instead of overshoot, and dismisses the dialog at the end.
     */
    private void animRunBack(final View view0, final View view1, final View view2, final View view3, final View v4) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int w = dm.widthPixels;

        ObjectAnimator o_11 = ObjectAnimator.ofFloat(view0, "translationY", -w / 7f, 0).setDuration(300);
        ObjectAnimator o_12 = ObjectAnimator.ofFloat(view0, "translationX", -w / 2.5f, 0).setDuration(300);
        ObjectAnimator o_13 = ObjectAnimator.ofFloat(view0, "scaleX", 2f, 1f).setDuration(300);
        ObjectAnimator o_14 = ObjectAnimator.ofFloat(view0, "scaleY", 2f, 1f).setDuration(300);
        AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
        animatorSet1.setInterpolator(new DecelerateInterpolator());//设置插值器
        animatorSet1.playTogether(o_11, o_12, o_13, o_14);    //设置动画

        ObjectAnimator o_21 = ObjectAnimator.ofFloat(view1, "translationY", -w / 3f, 0).setDuration(300);
        ObjectAnimator o_22 = ObjectAnimator.ofFloat(view1, "translationX", -w / 4f, 0).setDuration(300);
        ObjectAnimator o_23 = ObjectAnimator.ofFloat(view1, "scaleX", 2f, 1f).setDuration(300);
        ObjectAnimator o_24 = ObjectAnimator.ofFloat(view1, "scaleY", 2f, 1f).setDuration(300);
        AnimatorSet animatorSet2 = new AnimatorSet();//组合动画
        animatorSet2.setInterpolator(new DecelerateInterpolator());//设置插值器
        animatorSet2.playTogether(o_21, o_22, o_23, o_24);    //设置动画

        ObjectAnimator o_31 = ObjectAnimator.ofFloat(view2, "translationY", -w / 2.5f, 0).setDuration(300);
        ObjectAnimator o_33 = ObjectAnimator.ofFloat(view2, "scaleX", 2f, 1f).setDuration(300);
        ObjectAnimator o_34 = ObjectAnimator.ofFloat(view2, "scaleY", 2f, 1f).setDuration(300);
        AnimatorSet animatorSet3 = new AnimatorSet();//组合动画
        animatorSet3.setInterpolator(new DecelerateInterpolator());//设置插值器
        animatorSet3.playTogether(o_31, o_33, o_34);    //设置动画
        animatorSet3.setStartDelay(50);

        ObjectAnimator o_41 = ObjectAnimator.ofFloat(view3, "translationY", -w / 3, 0).setDuration(300);
        ObjectAnimator o_42 = ObjectAnimator.ofFloat(view3, "translationX", w / 4f, 0).setDuration(300);
        ObjectAnimator o_43 = ObjectAnimator.ofFloat(view3, "scaleX", 2f, 1f).setDuration(300);
        ObjectAnimator o_44 = ObjectAnimator.ofFloat(view3, "scaleY", 2f, 1f).setDuration(300);
        AnimatorSet animatorSet4 = new AnimatorSet();//组合动画
        animatorSet4.setInterpolator(new DecelerateInterpolator());//设置插值器
        animatorSet4.playTogether(o_41, o_42, o_43, o_44);    //设置动画
        animatorSet4.setStartDelay(50);

        ObjectAnimator o_51 = ObjectAnimator.ofFloat(v4, "translationY", -w / 7f, 0).setDuration(300);
        ObjectAnimator o_52 = ObjectAnimator.ofFloat(v4, "translationX", w / 2.5f, 0).setDuration(300);
        ObjectAnimator o_53 = ObjectAnimator.ofFloat(v4, "scaleX", 2f, 1f).setDuration(300);
        ObjectAnimator o_54 = ObjectAnimator.ofFloat(v4, "scaleY", 2f, 1f).setDuration(300);
        AnimatorSet animatorSet5 = new AnimatorSet();//组合动画
        animatorSet5.setInterpolator(new DecelerateInterpolator());//设置插值器
        animatorSet5.playTogether(o_51, o_52, o_53, o_54);    //设置动画
        animatorSet5.setStartDelay(50);
        // Here the chain differs from the open: view1's scaleX animator, which sits inside set2,
        // starts set5, and set5 starts set4, while set3 is still started from set2.
        o_23.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet5.start();
            }
        });
        animatorSet5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet4.start();
            }
        });
        // The dismissal is tied to the end of set4 alone; the other sets are not waited for.
        animatorSet4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialogOpenAnim.dismiss();
            }
        });

        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet3.start();
            }
        });

        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorSet2.start();
            }
        });

        animatorSet1.start();
    }


    /**
     * super is not called, so Back never dismisses the dialog directly; it only starts the close
     * animation, whose end dismisses the dialog, and it does nothing while isOpen is false.
     */
    @Override
    public void onBackPressed() {
        Log.i("aaaa", "  Dialog返回    ");
        if (isOpen) {
            isOpen = !isOpen;
            boss.setClickable(false);
            animRunBack(anim0, anim1, anim2, anim3, anim4);
        }
    }
}
