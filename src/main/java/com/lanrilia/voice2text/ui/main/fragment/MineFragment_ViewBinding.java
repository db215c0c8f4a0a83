/*
 * Binds MineFragment's phone and membership TextViews and routes taps on the account and member
 * rows to account() and memberCenter(). The two row views are kept so unbind can remove their
 * listeners. unbind also clears the fragment's fields and throws if the bindings were already
 * cleared.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View accountView;
  private View memberView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: if the layout lacks either id, binding fails at once instead of
    // leaving a null field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvPhone'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_mine_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_account, "method 'account'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_member, "method 'memberCenter'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberCenter();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvMember = null;

    // Dropping the listeners releases the anonymous classes that hold the fragment.
    accountView.setOnClickListener(null);
    accountView = null;
    memberView.setOnClickListener(null);
    memberView = null;
  }
}
