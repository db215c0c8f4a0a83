/*
 * Binds TextResultActivity's text field and copy button by id under a root view, which is the
 * window's decor view by default. It also attaches click listeners that call copyResult,
 * shareResult and back. The copy view is both a field and a click target, while the share and back
 * views are kept only so unbind can detach their listeners. unbind can run once; it nulls the
 * fields and listeners so the views no longer reach the activity.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class TextResultActivity_ViewBinding implements Unbinder {
    private TextResultActivity target;

    private View copyView;
    private View shareView;
    private View backView;

    public TextResultActivity_ViewBinding(TextResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextResultActivity_ViewBinding(final TextResultActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or if it is not an EditText.
        target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", EditText.class);
        View view;
        // Found once and used twice: cast into the copy field and given the copyResult listener.
        view = Utils.findRequiredView(source, R.id.textView7, "field 'copy' and method 'copyResult'");
        target.copy = Utils.castView(view, R.id.textView7, "field 'copy'", TextView.class);
        copyView = view;
        // Debouncing drops a click that arrives too soon after the previous one, so one quick
        // double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyResult();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'shareResult'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareResult();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView8, "method 'back'");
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
        TextResultActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_result = null;
        target.copy = null;

        copyView.setOnClickListener(null);
        copyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
