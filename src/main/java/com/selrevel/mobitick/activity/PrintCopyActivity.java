/*
 * Lists stored receipts, either those of one stop or all of them, and reprints the one the user
 * taps. onCreate wires the list, the click handler and the red print button, which stays disabled
 * until an item is selected. onResume reloads the receipts through the tour manager. Confirming
 * the dialog hands the selected receipt's Base64 data to the tour manager's print-copy thread
 * along with the inherited print service.
 */
package com.selrevel.mobitick.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarPrintActivity;
import com.selrevel.mobile.commons.adapter.SimpleListAdaper;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;

import javax.inject.Inject;

public class PrintCopyActivity extends ItkBaseButtonBarPrintActivity {

	@Inject
	protected TourManager mTourManager;

	/**
	 * Stays -1, meaning all receipts, when the intent has no stop id extra.
	 */
	private Long stopID = (long) -1;

	private RecyclerViewEmptySupport lvPrintReceipt;

	/**
	 * Receipt chosen by the last tap; null until then, and the print button is enabled only once a
	 * tap sets it.
	 */
	private BlobdataEntity blobdataEntity;
	private SimpleListAdaper simpleListAdaper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_copy);

		//RecyclerView with layoutmanager
		lvPrintReceipt = (RecyclerViewEmptySupport) findViewById(R.id.lvReceipts);
		lvPrintReceipt.setLayoutManager(new LinearLayoutManager(this));
		lvPrintReceipt.addItemDecoration(new VerticalSpaceItemDecoration(0));
		lvPrintReceipt.addItemDecoration(new DividerItemDecoration(this, R.drawable.separator_inset, false));

		// Assigned here so it exists before onResume passes it to the adapter; the field itself is
		// declared at the end of the class.
		onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				v.setSelected(true);

				// Maps the tapped row view back to its adapter position to find the receipt behind
				// it.
				final int itemPosition = lvPrintReceipt.getChildLayoutPosition(v);
				blobdataEntity = (BlobdataEntity) simpleListAdaper.getItemAt(itemPosition);
				getBtnRed().setEnabled(true);

			}
		};

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPrinterCopyActivity);
		toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> {
			setResult(Activity.RESULT_OK);
			finish();
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The -1 default keeps the all-receipts mode when the key is missing.
			stopID = extras.getLong("printServiceStopId", -1L);
		}

		getBtnRed().setOnClickListener(v -> startShowPrintSelected());
		getBtnRed().setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		/**Receipts of the given stop, or all receipts when no stop is given**/
		List<BlobdataEntity> list;
		// Zero and positive ids filter by stop; negative ids, including the -1 default, take the
		// unfiltered branch.
		if (stopID >= 0) {
			// Both queries keep only RECEIPT blobs and sort them on Itemindex; this one also
			// requires the reference id to equal the stop id.
			list = mTourManager.getEntityList(BlobdataEntity.class,
					BlobdataEntityDao.Properties.Itemindex, true,
					BlobdataEntityDao.Properties.Context.eq(BlobdataContext.RECEIPT.name()),
					BlobdataEntityDao.Properties.Referenceid.eq(stopID)
			);
		} else {
			list = mTourManager.getEntityList(BlobdataEntity.class,
					BlobdataEntityDao.Properties.Itemindex, true,
					BlobdataEntityDao.Properties.Context.eq(BlobdataContext.RECEIPT.name())
			);
		}

		// A new adapter is built on every resume, so receipts stored while the screen was hidden
		// appear on return.
		simpleListAdaper = new SimpleListAdaper(this, onClickListener, list);
		lvPrintReceipt.setAdapter(simpleListAdaper);
	}

	/**
	 * Asks whether to retry after a printer error. On yes it restarts the print of the same
	 * selected receipt.
	 */
	protected void printRetry() {
		DialogInterface.OnClickListener yesOnClickListener = (dialog, which) -> mTourManager.startPrintCopyThread(PrintCopyActivity.this, mRealPrintService, blobdataEntity.getBase64data());
		AndroidUtils.showAlertDialog(PrintCopyActivity.this, getString(R.string.printer_error), getString(R.string.printer_fail), yesOnClickListener, AndroidUtils.createEmptyDialogOnClickListener());
	}

	/**
	 * ******************************************
	 * button actions
	 * ********************************************
	 */
	private void startShowPrintSelected() {
		// Printing starts only if the user confirms the dialog.
		DialogInterface.OnClickListener yesOnClickListener = (dialog, which) -> mTourManager.startPrintCopyThread(PrintCopyActivity.this, mRealPrintService, blobdataEntity.getBase64data());
		AndroidUtils.showAlertDialog(PrintCopyActivity.this, getString(R.string.action_print_copy), getString(R.string.print_copy_now), yesOnClickListener, AndroidUtils.createEmptyDialogOnClickListener());
	}

	View.OnClickListener onClickListener;
}
