package newyear.photo.frame.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of SplashLayout's brush: a circle of the brush's radius in the middle of the view, filled
 * at the chosen opacity (only its outline while erasing).
 */
public class SplashBrushView extends View {
    public boolean erasing;
    public final Preview preview = new Preview();
    private float radius = 20f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(erasing ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setAlpha(erasing ? 255 : Math.max(15, Math.min(255, preview.opacity + 15)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius / 2f, paint);
    }

    /** The opacity shown by the preview, as the opacity seek bar's progress (0..240). */
    public static final class Preview {
        public int opacity = 240;

        public void setOpacity(int opacity) {
            this.opacity = opacity;
        }
    }
}
