/*
 * Runs a multi-signature capture flow over a stored receipt: intent extras name the receipt, the
 * owning reference and how many signatures are needed, and each confirm press merges the current
 * drawing into the receipt image. The merged image is written as a PNG to the public pictures
 * directory, handed to the media scanner and saved as a data-URI blob. The screen then either
 * resets for the next signer or finishes. A broadcast from the signature view enables the confirm
 * button, and clearing or resetting disables it again, so a save only follows fresh drawing.
 */
package com.selrevel.mobile.commons.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.gui.ItkSignatureView;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.ReceiptUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * BaseActivity for the signature Screen
 *
 */

public class ItkBaseSignatureActivity extends ItkBaseButtonBarActivity {

    /**
     * Injected before onCreate queries the receipt through it; saveAndFinish also persists the
     * signature blob through it.
     */
    @Inject
    ItkSessionHelper itkSessionHelper;


    /**
     * Owner reference for a newly created signature blob; it is reset to -1 when reading the
     * extras throws.
     */
    private Long referenceID = -1L;
    /**
     * Item index of the receipt blob to sign; only a positive value is copied onto the new
     * signature blob.
     */
    private Integer receiptID = -1;
    private BlobdataEntity receiptBlob;
    /**
     * Number of signatures to collect; it stays null when no extras exist, and then the first save
     * finishes the screen.
     */
    private Integer signatureCount;
    /**
     * Zero-based index of the current signer; it is advanced before each save, so it also counts
     * the signatures already taken.
     */
    private Integer position = 0;
    /**
     * Optional captions indexed by position; when present it needs at least signatureCount
     * entries, because setupUI reads signatureRole[position] for every position below that count.
     */
    private String[] signatureRole;
    /**
     * Created on the first successful save and reused afterwards, so each later signature
     * overwrites the same blob's image data.
     */
    private BlobdataEntity signatureBlob = null;
    /**
     * Last merged image; once it is set, the next signature is drawn onto it instead of onto the
     * original receipt data.
     */
    private Bitmap tempBitmap = null;
    private ItkSignatureView signatureView;
    TextView tvRole;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // ## see if there are extras
        try {
            // Missing keys read as 0 from getLong and getInt, so an absent REFERENCEID or
            // SIGNATURECOUNT gives 0 rather than the field defaults.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.referenceID = extras.getLong("REFERENCEID");
                this.receiptID = extras.getInt("RECEIPTID");
                this.signatureCount = extras.getInt("SIGNATURECOUNT");
                if (getIntent().hasExtra("SIGNATUREROLE")) {
                    signatureRole = getIntent().getStringArrayExtra("SIGNATUREROLE");
                } else {
                    signatureRole = null;
                }
            }
        } catch (Exception e) {
            // ## get extra fehlgeschlagen - kein intent Ã¼bergeben
            logger.d("baseSignature", e.getMessage());
            this.referenceID = -1L;
            this.signatureCount = 1;
        }

        setContentView(R.layout.activity_itk_base_signature);
        signatureView = findViewById(R.id.signature_view);
        int itkBlue = ContextCompat.getColor(this, R.color.colorBlue);
        signatureView.setPenColor(itkBlue);
        signatureView.setBackgroundColor(Color.TRANSPARENT);

        tvRole = findViewById(R.id.tvRole);

        // ## define toolbar
        Toolbar myToolbar = findViewById(R.id.toolbarItkBaseSignatureActivity);
        this.setSupportActionBar(myToolbar);

        // Clearing keeps confirm disabled until the view broadcasts again.
        getBtnRed().setOnClickListener(v -> {
            signatureView.clearCanvas();
            getBtnYellow().setEnabled(false);
        });
        getBtnYellow().setOnClickListener(view -> {
            preSaveAndFinish();
        });

        getBtnRed().setEnabled(true);

        // ## check for existing receipt
        receiptBlob = itkSessionHelper.getmItkSyncingDataManager().getEntity(BlobdataEntity.class,
                BlobdataEntityDao.Properties.Itemindex.eq(receiptID),
                BlobdataEntityDao.Properties.Context.eq(BlobdataContext.RECEIPT.name()));

        // The receipt is looked up by receipt id and RECEIPT context; without it there is nothing
        // to sign onto, so the screen closes.
        if (receiptBlob == null) {
            logger.d("mobile-commons", "BaseSignature missing blob");
            finish();
        }
        setupUI();
    }

    /**
     * A broadcast matching the filter registered in onResume enables the confirm button; this is
     * how drawing on the signature view unlocks saving.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBtnYellow().setEnabled(true);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter("com.selrevel.mobile.commons.gui.itksignatureview"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The call is wrapped so that a receiver that is not registered cannot crash the pause.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Prepares the screen for the signer at position: it shows their role if roles were given,
     * empties the canvas and locks confirm until new drawing arrives.
     */
    private void setupUI() {
        if (signatureRole != null) {
            tvRole.setText(signatureRole[position]);
        }
        signatureView.clearCanvas();
        getBtnYellow().setEnabled(false);
    }

    private void preSaveAndFinish() {
        // Incremented before saving, so ReceiptUtils receives a 1-based signature number, starting
        // with 1.
        position++;
        saveAndFinish(position);
    }

    /**
     * The file name comes from the receipt: "receipt_12.txt" loses its underscore to the character
     * filter and becomes "receipt12.png"; replace swaps every "txt" in the name, not only the
     * extension.
     */
    private void saveAndFinish(Integer position) {

        // ## get File path
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // ## clean filename of not wanted special chars
        String fileName = receiptBlob.getFilename().replaceAll("[^a-zA-Z0-9.:()-]", "");
        // ## replace txt extension in filename to png
        File outputImagePNG = new File(path, fileName.replace("txt", "png"));

        Bitmap dual_bitmap = null;
        // ## create PNG bitmap
        try {
            // The first signature is merged onto the decoded receipt data and later ones onto
            // tempBitmap, so the second signer's drawing lands on the image that already holds the
            // first.
            if (tempBitmap != null) {
                dual_bitmap = ReceiptUtils.createDigitalReceipt(tempBitmap, signatureView.getSignatureBitmap(), position);

            } else {
                dual_bitmap = ReceiptUtils.createDigitalReceipt(receiptBlob.getBase64data(), signatureView.getSignatureBitmap(), position);
            }
        } catch (Exception e) {
            // ## something went wrong, but maby the receiptBlob still contains the received receipt
            logger.d("mobile-commons", e.getMessage());
            AndroidUtils.showBottomLongToast(this, getString(R.string.signature_fail));
        }
        // If building the image failed, nothing is stored and the user is told so; position has
        // already advanced and the flow continues.
        if (dual_bitmap != null) {

            // ## write PNG file to disk
            try (FileOutputStream fos = new FileOutputStream(outputImagePNG)) {
                // A failed write is only logged; the blob below is still saved from the in-memory
                // image.
                dual_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                logger.d("mobile-commons", e.getMessage());
            }

            // ## add file to systems file list
            ArrayList<String> toBeUpdated = new ArrayList<>();
            toBeUpdated.add(outputImagePNG.getAbsolutePath());

            // ## make sure the addded file is visible not in the unmounted but in external storage
            MediaScannerConnection.scanFile(this, toBeUpdated.toArray(new String[toBeUpdated.size()]), null, null);

            // ## save bitmap as Base64 string in DB
            String encodedImage = encodeImage(dual_bitmap);
            // A new blob gets the PNG's file name and, for a positive receipt id, the receipt's
            // item index.
            if (signatureBlob == null) {
                signatureBlob = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.SIGNATURE.name(), referenceID);
                signatureBlob.setFilename(outputImagePNG.getName());
                if (receiptID > 0) {
                    signatureBlob.setItemindex(receiptID);
                }
            }
            signatureBlob.setBase64data(encodedImage);

            // ## go ahead and persist the blob in database
            itkSessionHelper.saveBlobData(signatureBlob);

            logger.d("mobiTour", String.format("Blob saved: %s", signatureBlob.getFilename()));
            AndroidUtils.showBottomLongToast(this, getString(R.string.signature_success));
            // Kept so the next signer's drawing is merged onto this result.
            tempBitmap = dual_bitmap;
        }

        // History.back is not allowed! the blob is allways inserted and eventually overwritten
        if (signatureCount != null && position < signatureCount) {
            // With signatureCount 2, the first save leaves position at 1, which is below 2, so the
            // screen resets for signatureRole[1]; the second save reaches 2 and finishes.
            setupUI();
        } else {
            finish();
        }
    }

    /**
     * Returns the bitmap as a PNG data URI; NO_WRAP keeps the Base64 text on one line.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return "data:image/png;base64," + Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Nothing is called here, not even super, so the system back action is swallowed completely.
     */
    @Override
    public void onBackPressed() {
        // Disable Back button within the ItkBaseSignatureActivity should be left only by button
    }

}
