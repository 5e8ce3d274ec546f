/*
 * Stand-in for com.kyanogen.signatureview (SignatureView library), which no registry serves. A view
 * that draws the finger's path into a bitmap. Only the members this project uses.
 */
package com.kyanogen.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean empty = true;
    private float lastX;
    private float lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /**
     * Keeps what was drawn so far in the top left corner of the new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (old != null) {
            canvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (bitmap != null) {
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    line(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                line(x, y);
                break;
            default:
                return false;
        }
        return true;
    }

    private void line(float x, float y) {
        // Before the view has a size there is nothing to draw into.
        if (canvas == null) {
            return;
        }
        canvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
        empty = false;
        invalidate();
    }

    public void clearCanvas() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        empty = true;
        invalidate();
    }

    /**
     * True until a stroke is drawn after creation or the last clearCanvas.
     */
    public boolean isBitmapEmpty() {
        return empty;
    }

    /**
     * A copy of the drawn strokes on a transparent background, the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
