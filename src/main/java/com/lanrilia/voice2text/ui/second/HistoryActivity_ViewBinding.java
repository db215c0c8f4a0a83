/*
 * Wires HistoryActivity's two view fields and its back click to views found in a source view, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the source.
 * The back view is kept in a field so that unbind can detach its listener.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View imageView8;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'history'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView8, "method 'historyBack'");
    imageView8 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // historyBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyBack();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history = null;
    target.empty = null;

    imageView8.setOnClickListener(null);
    imageView8 = null;
  }
}
