/*
 * Butter Knife binding for MainTaskFragment. It finds the pager, the add button and the tag list
 * by id and assigns them to the fragment's fields. It wires five views to the fragment's onClick
 * through debouncing listeners. Each wired view is kept in a field so that unbind can remove its
 * listener and clear the fragment's fields.
 */
package com.share.sharead.main.task;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MainTaskFragment_ViewBinding implements Unbinder {
  private MainTaskFragment target;

  /**
   * Each view field keeps one wired view until unbind detaches its listener.
   */
  private View view2131297039;

  private View view2131297164;

  private View view2131297203;

  private View view2131297201;

  private View view2131297202;

  public MainTaskFragment_ViewBinding(final MainTaskFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, naming the field in its
    // message.
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add_task, "field 'tvAddBlog' and method 'onClick'");
    target.tvAddBlog = Utils.castView(view, R.id.tv_add_task, "field 'tvAddBlog'", TextView.class);
    view2131297039 = view;
    // Debouncing drops clicks that arrive in quick succession after one is handled, so a double
    // tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    // tv_right is wired for clicks only and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_new, "method 'onClick'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_attention, "method 'onClick'");
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_huati, "method 'onClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainTaskFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFragment = null;
    target.tvAddBlog = null;
    target.rvTag = null;

    // Listeners are removed so the views no longer hold the fragment.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
