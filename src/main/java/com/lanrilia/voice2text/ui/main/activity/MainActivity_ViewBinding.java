/*
 * Fills MainActivity's annotated view fields from the layout and sends clicks on the three tab
 * containers to change_One, change_Sec and change_Four. The constructor performs all lookups and
 * attaches the listeners. unbind clears the fields and detaches the listeners, and may be called
 * only once.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable containers are kept here so that unbind can detach their listeners.
   */
  private View rlOneClickView;

  private View rlTwoClickView;

  private View rlFourClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so a layout
   * change fails here rather than later with a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "field 'rlOne' and method 'change_One'");
    target.rlOne = Utils.castView(view, R.id.rl_main_menu_one, "field 'rlOne'", RelativeLayout.class);
    rlOneClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap triggers a single tab
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_One();
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_two, "field 'ivTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_two, "field 'rlTwo' and method 'change_Sec'");
    target.rlTwo = Utils.castView(view, R.id.rl_main_menu_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Sec();
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_four, "field 'tvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_four, "field 'rlFour' and method 'change_Four'");
    target.rlFour = Utils.castView(view, R.id.rl_main_menu_four, "field 'rlFour'", RelativeLayout.class);
    rlFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Four();
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.tvOne = null;
    target.rlOne = null;
    target.ivTwo = null;
    target.rlTwo = null;
    target.ivFour = null;
    target.tvFour = null;
    target.rlFour = null;
    target.flRoot = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    rlOneClickView.setOnClickListener(null);
    rlOneClickView = null;
    rlTwoClickView.setOnClickListener(null);
    rlTwoClickView = null;
    rlFourClickView.setOnClickListener(null);
    rlFourClickView = null;
  }
}
