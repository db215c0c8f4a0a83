// Replacement of com.hjq.shape.view.ShapeView: a plain View (the shape attributes are not drawn).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
