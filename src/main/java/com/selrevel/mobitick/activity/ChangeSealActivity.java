/*
 * Replaces the seal barcode of one container. The container list entry is found by the
 * PROTOCOLGUID extra in onCreate, and its current barcode is shown on resume. If no entry was
 * found, the screen leaves at once. A non-empty scan is handed to Ticket.changeSeal as the new
 * barcode, and the screen closes whatever the result. Every exit path reports RESULT_OK.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.device.contract.Base;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;
import com.selrevel.mobile.commons.activity.contract.MessageSettable;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ChangeSealActivity extends ItkBaseScanActivity implements MessageSettable {

    private TourManager mTourManager;
    private Ticket mTicket;

    /**
     * Stays null when there are no extras or no match. onResume then closes the screen before any
     * scan is taken.
     */
    private ContainerListEntity containerListEntity;

    TextView tvChangeSealOldCode;
    TextView tvChangeSealMessage;

    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    @Inject
    public void setmTourManager(TourManager mTourManager) {
        this.mTourManager = mTourManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_seal);

        Toolbar toolbar = findViewById(R.id.toolbarChangeSealActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        // The toolbar arrow finishes with RESULT_OK, the same as onBackPressed.
        toolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        toolbar.setTitle(R.string.change_seal);
        // Touches outside the window do not close the screen, so leaving goes only through back,
        // the arrow or a scan.
        setFinishOnTouchOutside(false);

        tvChangeSealMessage = findViewById(R.id.tvChangeSealMessage);
        tvChangeSealOldCode = findViewById(R.id.tvChangeSealOldCode);

        Bundle intentData = getIntent().getExtras();
        if(intentData != null) {
            // Matched on the protocol guid, and at most one entity is expected.
            containerListEntity = mTourManager.getSingleEntity(ContainerListEntity.class, ContainerListEntityDao.Properties.Protocolguid.eq(intentData.getString("PROTOCOLGUID")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        tvChangeSealMessage.setText(R.string.change_seal_msg);
        if (containerListEntity!=null) {
            tvChangeSealOldCode.setText(containerListEntity.getBarcode());
        } else {
            logger.d("ChangeSealActivity", "failed to retrieve containerlistentity");
            // Called when there is no container entry, so the caller gets RESULT_OK without any
            // change made.
            onBackPressed();
        }
    }

    @Override
    protected void scanEvent(String barcode) {
        // Empty scans are ignored and keep the screen open.
        if (StringUtils.isNotEmpty(barcode)) {
            // Only the first element of the returned pair is checked. A failure is logged, and the
            // screen still closes below.
            if (mTicket.changeSeal(containerListEntity, barcode, this, getString(R.string.seal_changed)).first != Base.Result.ITKRC_SUCCESS) {
                logger.d("mobiTick", "Container seal not changed");
            }
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so RESULT_OK is reported no matter what happened on
        // this screen.
        setResult(RESULT_OK);
        finish();
    }
}
