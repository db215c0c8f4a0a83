// Plain stand-in for the WaveLineView renderer (jaygoo.widget.wlv): draws one sine line whose height follows
// the volume while the animation runs, a flat line otherwise.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one line in a fixed color from onDraw on the UI thread and ignores the view's XML
 * attributes, whereas the library renders its lines on a SurfaceView thread and reads its styling
 * attributes.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int volume;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
        paint.setStrokeWidth(3);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amp = running ? mid * (0.1f + 0.9f * volume / 100f) : 0;
        float px = 0, py = mid;
        for (int x = 0; x <= getWidth(); x += 4) {
            float y = mid + amp * (float) Math.sin(x * 0.03 + phase);
            canvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
        if (running) {
            phase += 0.3f;
            postInvalidateDelayed(40);
        }
    }
}
