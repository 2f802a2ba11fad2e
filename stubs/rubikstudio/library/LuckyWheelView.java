// Replacement for the lucky wheel library's view: the items drawn as coloured slices, clockwise from three o'clock,
// with their text in white or black, under a pointer at the top. startLuckyWheelWithTargetIndex(index) turns the
// wheel setRound full turns and on until slice `index` (counted from 1) stands under the pointer, then tells the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    /**
     * The custom layout attributes are not read here, where the library takes its colours, centre
     * image and cursor image from them.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        float target = 360f * round + 270 - (index - 0.5f) * sweep;
        ValueAnimator animator = ValueAnimator.ofFloat(angle % 360, target);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(round * 1000L + 900);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2 - size / 20;
        if (items.isEmpty() || radius <= 0) {
            return;
        }
        float sweep = 360f / items.size();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(radius / 6);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
            double middle = Math.toRadians((i + 0.5) * sweep);
            int color = items.get(i).color;
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
            paint.setColor(light ? Color.BLACK : Color.WHITE);
            // An item's icon is not drawn here, where the library draws it in the slice beside the
            // text.
            canvas.drawText(items.get(i).text, cx + (float) Math.cos(middle) * radius * 0.7f,
                    cy + (float) Math.sin(middle) * radius * 0.7f + paint.getTextSize() / 3, paint);
        }
        canvas.restore();
        pointer.reset();
        // A plain red triangle stands in for the cursor image that the library draws.
        pointer.moveTo(cx - size / 25, cy - radius - size / 20);
        pointer.lineTo(cx + size / 25, cy - radius - size / 20);
        pointer.lineTo(cx, cy - radius + size / 20);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
