/*
 * Binds MemberCenterActivity's state label and plan list and connects its pay and back views to
 * pay and back through debouncing click listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  private View payView;

  private View backView;

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Uses the window's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has a different type, and the message names
    // the field.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvState'", TextView.class);
    target.llPlans = Utils.findRequiredViewAsType(source, R.id.ll_member_plans, "field 'llPlans'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_member_pay, "method 'pay'");
    payView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends a single pay
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.llPlans = null;

    // Clearing the listeners drops their references to the activity.
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
