/*
 * A signature pad that counts finger move events. Once the drawing is non-empty and more than 20
 * moves were seen, it broadcasts an intent with the VALIDNOTIFICATION action on every further
 * move. Clearing the canvas resets the count, so no broadcast is sent until enough new moves are
 * drawn.
 */
package com.selrevel.mobile.commons.gui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kyanogen.signatureview.SignatureView;

public class ItkSignatureView extends SignatureView {
    public static final String VALIDNOTIFICATION = "com.selrevel.mobile.commons.gui.itksignatureview";

    private Context context;

    /**
     * Die Anzahl der Erfassten Koordinaten (Punkte) in händischer (entspricht nicht der
     * tatsächlichen Anzahl von Koordinaten)
     */
    private int points = 0;

    public ItkSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE is counted; the 21st move is the first with points above 20, and from
        // then on every move sends the broadcast again.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            points++;
            if (isValid()) {
                Intent intent = new Intent(VALIDNOTIFICATION);
                context.sendBroadcast(intent);
            }
        }

        // The event is always passed on to SignatureView, so drawing is not affected by the
        // counting.
        return super.onTouchEvent(event);
    }

    @Override
    public void clearCanvas() {
        points = 0;
        super.clearCanvas();
    }

    private boolean isValid() {
        return !super.isBitmapEmpty() && points > 20;
    }

    public String getValidNotification() {
        return VALIDNOTIFICATION;
    }
}
