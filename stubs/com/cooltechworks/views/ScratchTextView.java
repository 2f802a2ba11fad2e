// Replacement for the scratch view library's ScratchTextView: the text under a solid silver cover that touch
// scratches away; the listener is told the percent revealed, and onRevealed once most of the text shows.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final float REVEALED_PERCENT = 70;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;
    private float lastX, lastY;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The cover here is a flat grey fill, where the library paints a tiled scratch
            // pattern.
            cover.eraseColor(Color.rgb(0xB0, 0xB0, 0xB0));
            coverCanvas = new Canvas(cover);
            revealed = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coverCanvas == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                coverCanvas.drawPoint(x, y, eraser);
                break;
            case MotionEvent.ACTION_MOVE:
                coverCanvas.drawLine(lastX, lastY, x, y, eraser);
                break;
            case MotionEvent.ACTION_UP:
                reportRevealed();
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    // Counts the cleared pixels of the cover, on a grid of every fourth pixel
    private void reportRevealed() {
        int cleared = 0, total = 0;
        for (int y = 0; y < cover.getHeight(); y += 4) {
            for (int x = 0; x < cover.getWidth(); x += 4) {
                total++;
                if (Color.alpha(cover.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        float percent = 100f * cleared / total;
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
            if (!revealed && percent >= REVEALED_PERCENT) {
                revealed = true;
                revealListener.onRevealed(this);
            }
        }
    }
}
