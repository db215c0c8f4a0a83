/*
 * Binds the activity's views list to eleven views looked up by id in a source view, and clears
 * that list on unbind. The one-argument constructor takes the source from the activity window's
 * decor view, so it only works once the content view is set. Each lookup throws if its id is
 * absent, and the list keeps the order in which the ids are given here.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class ChooseVoicerActivity_ViewBinding implements Unbinder {
  private ChooseVoicerActivity target;

  public ChooseVoicerActivity_ViewBinding(ChooseVoicerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVoicerActivity_ViewBinding(ChooseVoicerActivity target, View source) {
    this.target = target;

    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.xiaoyan, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xiaoyan_preview, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xiaoping, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xiaoping_preview, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xujiu, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xujiu_preview, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xiaojing, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xiaojing_preview, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xuxiaobao, "field 'views'"), 
        Utils.findRequiredView(source, R.id.xuxiaobao_preview, "field 'views'"), 
        Utils.findRequiredView(source, R.id.imageView5, "field 'views'"));
  }

  @Override
  public void unbind() {
    ChooseVoicerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.views = null;
  }
}
