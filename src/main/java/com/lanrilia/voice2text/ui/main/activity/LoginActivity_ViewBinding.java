/*
 * Binds LoginActivity's two input fields and connects its commit and back views to login and back
 * through debouncing click listeners; unbind undoes each binding and may run once.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View commitView;

  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has a different type, and the quoted
    // description names the field in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_commit, "method 'login'");
    commitView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so quick repeated taps do not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'back'");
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    // The listeners hold a reference to the activity, so clearing them lets it be released.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
