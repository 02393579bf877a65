/*
 * Binds the collected-goods screen's views to MyCollectGoodsActivity and sends taps on tv_left to
 * its onClick(), which finishes the screen. The constructor fills four activity fields from
 * required views and attaches a debouncing listener to tv_left. unbind() nulls the fields and
 * removes that listener.
 */
package com.share.sharead.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MyCollectGoodsActivity_ViewBinding implements Unbinder {
    private MyCollectGoodsActivity target;

    /**
     * Holds on to tv_left so that unbind() can clear its listener after the activity fields are
     * nulled.
     */
    private View view7f080266;

    public MyCollectGoodsActivity_ViewBinding(MyCollectGoodsActivity target) {
        // Uses the window's decor view, so ButterKnife.bind must come after setContentView, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectGoodsActivity_ViewBinding(final MyCollectGoodsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view7f080266 = view;
        // Repeated taps arriving before the previous click has been handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCollectGoodsActivity target = this.target;
        // Calling unbind() twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvGoods = null;

        view7f080266.setOnClickListener(null);
        view7f080266 = null;
    }
}
