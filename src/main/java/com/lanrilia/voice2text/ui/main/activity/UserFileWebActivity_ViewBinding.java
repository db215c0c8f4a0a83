/*
 * Binds UserFileWebActivity's views. The constructor looks up the web view into the activity's
 * field and wires the back image to back_user(); unbind() clears both, after which the binding
 * cannot be used again.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public final class UserFileWebActivity_ViewBinding implements Unbinder {
    private UserFileWebActivity target;

    private View ivLoginBack;

    @UiThread
    public UserFileWebActivity_ViewBinding(UserFileWebActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFileWebActivity_ViewBinding(final UserFileWebActivity target, View source) {
        this.target = target;

        // This lookup is optional, so wbPrivate is null if the layout lacks the id. The back view
        // lookup below is required and throws if the id is missing.
        target.wbPrivate = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbPrivate'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_user'");
        ivLoginBack = view;
        // DebouncingOnClickListener ignores rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_user();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFileWebActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbPrivate = null;

        ivLoginBack.setOnClickListener(null);
        ivLoginBack = null;
    }
}
