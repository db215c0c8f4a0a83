/*
 * Connects HomeFragment to its inflated layout. The constructor looks up four required TextViews
 * under the given root and stores them in the fragment's fields. It also attaches tap handlers to
 * two views that call the fragment's enterVoicePlay and enterHistory, and keeps those two views
 * here so unbind can detach them later. unbind clears the fragment fields and the listeners and
 * may run once; a second call throws.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View floatingActionButtonView;
  private View imageButtonView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'enterVoicePlay'");
    floatingActionButtonView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a rapid double tap produces one enterVoicePlay call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterVoicePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton, "method 'enterHistory'");
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterHistory();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so the fields and views
    // below are not touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_week = null;
    target.tv_day = null;
    target.tv_welcome = null;

    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
  }
}
