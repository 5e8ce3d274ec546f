/*
 * Checks how the signature screen turns a drawn stroke into a SIGNATURE blob for the receipt named
 * by its intent extras. setUp stores a RECEIPT blob for stop 42, number 7; open passes the same
 * numbers; signatures then reads back every SIGNATURE blob. Strokes and taps are sent as real
 * touch events, so the pad records them and a disabled button ignores them. The tests cover the
 * stored blob, the image written to the Pictures folder and its cleanup, a PROTOCOL blob sharing
 * the receipt's item index, and pads that must not save.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrevel.mobile.commons.activity.ItkBaseSignatureActivity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.util.ReceiptUtils;
import com.selrevel.mobitick.data.TourManager;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The signature drawn for a stored receipt becomes its SIGNATURE blob. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /**
     * The receipt's reference and item index; open passes them as REFERENCEID and RECEIPTID.
     */
    private static final long STOP_ID = 42L;
    private static final int RECEIPT_NO = 7;

    private TourManager tm;

    @Before
    public void setUp() {
        tm = ((App) RuntimeEnvironment.getApplication()).tourManager;
        BlobdataEntity receipt = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.RECEIPT.name(), STOP_ID);
        receipt.setItemindex(RECEIPT_NO);
        // The expected signature file name keeps this name but drops the spaces and swaps .txt for
        // .png: "Customer One" becomes "CustomerOne".
        receipt.setFilename("Acceptance-7-10:00-Customer One-Service A.txt");
        receipt.setBase64data("<c><b>ACCEPTANCE RECEIPT</b></c>\n<s>\nC-0001 Box\nSignature customer:\n<SIG>\n\n\n<s>");
        tm.persistEntity(receipt);
    }

    @Test
    public void drawnSignatureIsStoredForItsReceipt() {
        ItkBaseSignatureActivity screen = open();
        draw(screen.findViewById(R.id.signature_view), 30);
        // A 30-move stroke is long enough to enable the yellow save button.
        assertTrue(screen.getBtnYellow().isEnabled());
        screen.getBtnYellow().performClick();

        List<BlobdataEntity> signatures = signatures();
        assertEquals(1, signatures.size());
        BlobdataEntity signature = signatures.get(0);
        assertEquals(Long.valueOf(STOP_ID), signature.getReferenceid());
        assertEquals(Integer.valueOf(RECEIPT_NO), signature.getItemindex());
        assertEquals("Acceptance-7-10:00-CustomerOne-ServiceA.png", signature.getFilename());
        assertTrue(signature.getBase64data().startsWith("data:image/png;base64,iVBOR"));
        assertTrue(screen.isFinishing());
    }

    /**
     * The signed receipt is also written as an image to the public Pictures folder; the receipt
     * cleanup deletes it and keeps the user's own pictures.
     */
    @Test
    public void signedReceiptImageIsWrittenToPicturesAndCleanedUp() throws Exception {
        File photo = new File(pictures(), "holiday.jpg");
        // createNewFile returns false if the file already exists, so this also requires the folder
        // to start without it.
        assertTrue(photo.createNewFile());
        ItkBaseSignatureActivity screen = open();
        draw(screen.findViewById(R.id.signature_view), 30);
        screen.getBtnYellow().performClick();
        File receipt = new File(pictures(), "Acceptance-7-10:00-CustomerOne-ServiceA.png");
        assertTrue(receipt.isFile());

        ReceiptUtils.clearReceiptBitmaps();
        assertFalse(receipt.exists());
        assertTrue(photo.exists());
    }

    /** The log protocol's blob counts its uploads in the item index, which can equal the receipt's number. */
    @Test
    public void receiptIsFoundBesideTheLogProtocolOfItsNumber() {
        // The reference id -1 and PROTOCOL context differ from the receipt's, while the item index
        // 7 is the same. Opening must still find the receipt, so the screen does not finish.
        BlobdataEntity log = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.PROTOCOL.name(), -1L);
        log.setItemindex(RECEIPT_NO);
        log.setFilename("mobiTick.log");
        log.setBase64data("bG9n");
        tm.persistEntity(log);

        ItkBaseSignatureActivity screen = open();
        assertFalse(screen.isFinishing());
        draw(screen.findViewById(R.id.signature_view), 30);
        screen.getBtnYellow().performClick();
        assertEquals(1, signatures().size());
    }

    /** An empty pad, or one cleared with the red button, cannot be saved. */
    @Test
    public void emptyOrClearedPadStoresNothing() {
        ItkBaseSignatureActivity screen = open();
        View pad = screen.findViewById(R.id.signature_view);
        // Tapping on an empty pad must save nothing.
        tap(screen.getBtnYellow());
        // A 10-move stroke is too short to enable saving; the tap that follows must also store
        // nothing.
        draw(pad, 10);
        tap(screen.getBtnYellow());
        draw(pad, 30);
        // performClick is used on red because it is enabled. After clearing, yellow is disabled
        // again even though a 30-move stroke was drawn.
        screen.getBtnRed().performClick();
        tap(screen.getBtnYellow());

        assertFalse(screen.getBtnYellow().isEnabled());
        assertEquals(0, signatures().size());
        assertFalse(screen.isFinishing());
    }

    private ItkBaseSignatureActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItkBaseSignatureActivity.class)
                .putExtra("REFERENCEID", STOP_ID)
                .putExtra("RECEIPTID", RECEIPT_NO)
                .putExtra("SIGNATURECOUNT", 1);
        return Robolectric.buildActivity(ItkBaseSignatureActivity.class, intent).setup().get();
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Counts SIGNATURE blobs for any reference, so a signature stored against the wrong stop would
     * still show up here.
     */
    private List<BlobdataEntity> signatures() {
        return tm.getEntityList(BlobdataEntity.class,
                BlobdataEntityDao.Properties.Context.eq(BlobdataContext.SIGNATURE.name()));
    }

    /** A stroke of the given number of moves across the pad. */
    private static void draw(View pad, int moves) {
        // DOWN is at (10,10), and move i goes to (10+5i, 10+3i), with times rising by 1 ms. With
        // 30 moves, the last move is at (160,100) and UP is at (160,10) at t+31.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= moves; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10 + 5 * i, 10 + 3 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + moves + 1, MotionEvent.ACTION_UP, 10 + 5 * moves, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap, which a disabled button ignores. */
    private static void tap(View button) {
        // Touch events are used instead of performClick, because View.performClick calls the
        // listener even when the view is disabled.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}
