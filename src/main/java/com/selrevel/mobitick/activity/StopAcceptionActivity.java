/*
 * Runs the acceptance step at a stop: the user picks a container type and scans barcodes, and each
 * scan becomes a container-list record that the injected Ticket accepts and TourManager stores. A
 * scan goes through addContainerListEntity, which may open one or two numeric dialogs for amount
 * and quantity. The amounted and quantified flags carry progress across those dialogs, and only
 * when both are true does addContainerToDB run and reset them. The visible list is reloaded from
 * the database by refreshUI after every add or remove and on each resume, and row actions either
 * delete a record or open ChangeSealActivity for it.
 */
package com.selrevel.mobitick.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.device.contract.Base;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.activity.contract.MessageSettable;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.internal.SingleChoiceItems;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.adapter.ContainerListEntityAdapter;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.util.TourUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.Property;

public class StopAcceptionActivity
        extends ItkBaseScanActivity implements MessageSettable, ClickSwipeActionExecutable {

    /**
     * Read once in onCreate and handed to the adapter; the formatting calls elsewhere read the
     * configuration locale again instead of using this field.
     */
    Locale locale;

    private Ticket mTicket;
    private TourManager mTourManager;
    private List<ContainerListEntity> mContainerListEntityList;
    /**
     * Container type given to the factory for every new record; it is null until the fixed-guid
     * lookup in onCreate or the selection dialog sets it.
     */
    private ContainerEntity mContainerEntity;
    /**
     * Row highlighted in the selection dialog; it only becomes mContainerEntity when OK is
     * pressed, so leaving the dialog another way keeps the previous choice.
     */
    private ContainerEntity tempContainerEntity;

    private RecyclerViewEmptySupport containerListEntityListView;
    private ContainerListEntityAdapter containerListEntityAdapter;
    private TextView tvAcceptedCount;
    private TextView tvContainer;

    /**
     * Progress flags for the current scan, shared between addContainerListEntity and the numeric
     * dialogs; both must be true before the record is stored, and addContainerToDB clears them
     * afterwards.
     */
    private boolean amounted = false;
    private boolean quantified = false;

    /**
     * Called by StopAcceptionActivity_MembersInjector; onCreate dereferences mTicket, so injection
     * has to be done before onCreate reaches the toolbar setup.
     */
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
        locale = getResources().getConfiguration().locale;
        setContentView(R.layout.activity_stop_acception);
        setupUI(findViewById(android.R.id.content));
        final Toolbar myToolbar = findViewById(R.id.toolbarStopAcceptionActivity);
        myToolbar.setTitle(TourUtils.getServicerticketProcessingTitle(mTicket));
        // The subtitle joins the acceptance label and the stop title, with runs of whitespace in
        // the title collapsed by normalizeSpace.
        myToolbar.setSubtitle(String.format("%s: %s",
                getString(R.string.acception),
                StringUtils.normalizeSpace(mTicket.getTicket_ste().getTitle(getResources().getConfiguration().locale))));
        myToolbar.setNavigationIcon(
                AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(v -> onBackPressed());

        tvAcceptedCount = findViewById(R.id.tvAcceptedCount);
        containerListEntityListView = findViewById(R.id.lvScanItem);
        containerListEntityListView.setLayoutManager(new LinearLayoutManager(this));
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(0);
        containerListEntityListView.addItemDecoration(verticalSpaceItemDecoration);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, false);
        containerListEntityListView.addItemDecoration(dividerItemDecoration);

        containerListEntityAdapter = new ContainerListEntityAdapter(locale, this);
        containerListEntityListView.setAdapter(containerListEntityAdapter);

        tvContainer = findViewById(R.id.tvContainer);
        tvContainer.setOnClickListener(v -> showContainerSelectDialog());

        // A container found by this fixed guid becomes the current one; without a match the
        // selection dialog opens first, otherwise the label is filled straight away.
        mContainerEntity = mTourManager.getSingleEntity(ContainerEntity.class, ContainerEntityDao.Properties.Containerguid.eq("00000000-0000-0000-0000-000000000000"));

        getBtnBlue().setOnClickListener(v -> showchangeSeal());
        getBtnBlue().setEnabled(true);
        getBtnYellow().setOnClickListener(v -> this.onBackPressed());
        getBtnYellow().setEnabled(true);
        if (mContainerEntity == null) {
            showContainerSelectDialog();
        } else {
            completeActivityCreation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made while another screen was on top appear when the
        // user returns.
        refreshUI();
        tvContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void executeClickSwipeAction(ClickSwipeAction action, int position) {
        // A row tapped while the list is replaced has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other action is ignored; CHANGE_SEAL reads the row from the list as last loaded by
        // refreshUI, so position must index that list.
        if (action.equals(ClickSwipeAction.REMOVE_ITEM)) {
            removeContainerlistEntity(position);
        } else if (action.equals(ClickSwipeAction.CHANGE_SEAL)) {
            ContainerListEntity containerListEntity = mContainerListEntityList.get(position);
            showChangeSealWith(containerListEntity);
        }

    }

    private void refreshUI() {
        // Loads the records whose origin number equals the ticket's stop location and whose
        // receipt number is still null; the result replaces the list object, so earlier in-memory
        // adds and removes are superseded by what the database holds.
        mContainerListEntityList = mTourManager.getEntityList(ContainerListEntity.class, new Property[]{ContainerListEntityDao.Properties.State}, false, ContainerListEntityDao.Properties.Originno.eq(mTicket.getTicket_ste().getLocationno()), ContainerListEntityDao.Properties.Receiptno.isNull());
        containerListEntityAdapter.setmContainerList(mContainerListEntityList);
        containerListEntityAdapter.notifyDataSetChanged();
        setAcceptedCount();
    }

    private void removeContainerlistEntity(int position) {
        // The record is deleted from the database first and logged with its barcode; the in-memory
        // remove keeps the list matching until refreshUI reloads it.
        ContainerListEntity containerListEntity = mContainerListEntityList.get(position);
        mTourManager.deleteEntity(containerListEntity);
        logger.i("mobiTick", String.format(
                getString(R.string.log_stop_delete),
                containerListEntity.getBarcode()));
        mContainerListEntityList.remove(position);
        refreshUI();
    }

    private void completeActivityCreation() {
        tvContainer.setText(mContainerEntity.getContainername());
    }

    @Override
    protected void scanEvent(String barcode) {
        // Empty barcodes are dropped; a failed insert is only logged at debug level, and an insert
        // still waiting on a dialog reports success here.
        if (StringUtils.isNotEmpty(barcode)) {
            if (addContainerListEntity(barcode) != Base.Result.ITKRC_SUCCESS) {
                logger.d("mobiTick", "Container not inserted");
            }
        }
    }



    private void setAcceptedCount() {
        // The count is the size of the list just loaded, so it shows only records that are still
        // without a receipt number.
        tvAcceptedCount.setText(String.format(getResources().getConfiguration().locale,"%d", mContainerListEntityList.size()));
    }

    private Base.Result addContainerListEntity(String barcode) {
        // The factory builds the record from the ticket and the current container and may already
        // set amount and quantity, which the next check reads.
        ContainerListEntity containerListEntity = ContainerListEntityFactory.createContainerListEntityForStop(mTicket, mContainerEntity);

        containerListEntity.setBarcode(barcode);

        // A barcode is built only when the scanned one is blank and the record already carries an
        // amount or quantity: amount is held in hundredths, so code "C" with amount 250 gives
        // "C.2.500000" in an English locale (six decimals from %f, separator by locale), and
        // quantity 3 without an amount gives "C.3".
        if (StringUtils.isBlank(containerListEntity.getBarcode()) && (containerListEntity.getAmount() > 0 || containerListEntity.getQuantity() > 0)) {
            if (containerListEntity.getAmount() > 0) {
                containerListEntity.setBarcode(String.format(getResources().getConfiguration().locale,"%s.%f",containerListEntity.getContainercode(), Float.valueOf(containerListEntity.getAmount()) / 100f));
            } else {
                containerListEntity.setBarcode(String.format(getResources().getConfiguration().locale,"%s.%d",containerListEntity.getContainercode(), containerListEntity.getQuantity()));
            }
        }

        // The amount dialog returns at once and leaves amounted false, so the quantity step is
        // then left to that dialog's OK handler; a record that needs no amount sets the flag here.
        if (containerListEntity.withAmount()) {
            setAmount(containerListEntity);
        } else {
            amounted = true;
        }

        // Quantity is asked here only when no amount dialog is pending; if neither value is
        // needed, both flags are true and the record is stored right away.
        if (containerListEntity.withQuantity() && amounted) {
            setQuantity(containerListEntity);
        } else if (!containerListEntity.withQuantity()) {
            quantified = true;
        }

        // Success is also returned when storing is deferred to a dialog; the result of that later
        // insert never reaches scanEvent.
        Base.Result containerInserted = Base.Result.ITKRC_SUCCESS;
        if (amounted && quantified) {
            containerInserted = addContainerToDB(containerListEntity);
        }

        return containerInserted;
    }

    private Base.Result addContainerToDB(ContainerListEntity containerListEntity) {
        // acception returns a status and the record to keep; on success that returned record, not
        // the local one, is added to the list and logged.
        Pair<Base.Result, ContainerListEntity> containerListEntityPair = mTicket.acception(containerListEntity, this);
        if (containerListEntityPair.first == Base.Result.ITKRC_SUCCESS) {
            containerListEntity = containerListEntityPair.second;
            mContainerListEntityList.add(containerListEntity);
            refreshUI();
            logger.d("mobiTick", String.format(
                    getString(R.string.log_stop_acc),
                    containerListEntity.getBarcode()));
        }
        // resetBarcode runs only after a successful accept.
        if (containerListEntityPair.first == Base.Result.ITKRC_SUCCESS) {
            resetBarcode();
        }
        // The flags are cleared whatever the result, so the next scan starts afresh even after a
        // rejected record.
        quantified = false;
        amounted = false;
        return containerListEntityPair.first;
    }

    private void setAmount(ContainerListEntity containerListEntity) {
        showNumericInput(getString(R.string.amount), containerListEntity, true);
    }

    private void setQuantity(ContainerListEntity containerListEntity) {
        showNumericInput(getString(R.string.quantity), containerListEntity, false);
    }

    private void showNumericInput(String title, ContainerListEntity containerListEntity, boolean isAmount) {

        // Inflated on each call, so every dialog has its own input field, which its OK listener
        // reads.
        View numericInput = this.getLayoutInflater().inflate(R.layout.dialog_numericinput, null);

        DialogInterface.OnClickListener yesListener = (dialog, which) -> {

            double value = 0;

            EditText editText = numericInput.findViewById(R.id.numericinput);
            try {
                // Commas become dots, so "1,5" parses as 1.5.
                value = Double.parseDouble(editText.getText().toString().replaceAll(",", "."));
            } catch (Exception ex) {
                // invalid input is treated as 0
            }

            if (isAmount) {
                // Amount is stored in hundredths: 1.5 becomes 150, and 1.239 becomes 123 because
                // intValue drops the remainder.
                containerListEntity.setAmount(BigDecimal.valueOf(value).movePointRight(2).intValue());
                amounted = true;
            } else {
                // The cast truncates, so 2.7 becomes a quantity of 2.
                containerListEntity.setQuantity((int) value);
                quantified = true;
            }
            // After the amount, the quantity dialog is opened from inside this listener when the
            // record needs one; its own OK then completes the insert.
            if (amounted && !quantified) {
                if (containerListEntity.withQuantity()) {
                    showNumericInput(getString(R.string.quantity), containerListEntity, false);
                }
            }
            // Both flags hold once the quantity dialog has run, or after the amount dialog when
            // addContainerListEntity had already set quantified because no quantity is needed.
            if (amounted && quantified) {
                addContainerToDB(containerListEntity);
            }
        };
        AndroidUtils.showAlertDialog(
                this,
                title,
                null, // kein normaler Text im Dialog
                yesListener,
                null,
                R.string.ok, // Text: OK
                null,
                numericInput);
    }

    @Override
    public void setMsg(int messageId) {
        // Callback of the MessageSettable contract, shown as a long centered toast.
        AndroidUtils.showCenteredLongToast(getApplicationContext(), messageId);
    }


    private void showContainerSelectDialog() {
        // Every stored container is offered; a null or empty list shows a warning whose OK
        // finishes the activity.
        List<ContainerEntity> containerEntityList = mTourManager.getEntityList(ContainerEntity.class);
        if (null != containerEntityList && containerEntityList.size() > 0) {
            runOnUiThread(() -> {
                // With no current choice the first container is preselected, so OK always has a
                // value to commit.
                if (this.mContainerEntity == null) {
                    this.mContainerEntity = containerEntityList.get(0);
                }
                // The index of the current container marks the preselected row.
                int positionOfSelectedContainer = TourUtils.getPositionOfSelectedContainer(containerEntityList, mContainerEntity);
                tempContainerEntity = this.mContainerEntity;
                AndroidUtils.showAlertDialog(this,
                        getString(R.string.container_select),
                        null, // kein normaler Text im Dialog
                        (dialog, which) -> {
                            mContainerEntity = tempContainerEntity;
                            tvContainer.setText(mContainerEntity.getContainername());

                            completeActivityCreation();

                        },
                        null,
                        R.string.ok, // Text: OK
                        null,
                        new SingleChoiceItems(
                                TourUtils.containerEntityListToStringArray(containerEntityList), positionOfSelectedContainer,
                                (dialog, which) -> {
                                    // Picking a row only updates the pending choice.
                                    tempContainerEntity = containerEntityList.get(which);
                                }
                        ));
            });
        } else {
            runOnUiThread(() ->
                    AndroidUtils.showAlertDialog(this,
                            getString(R.string.warning),
                            getString(R.string.no_container),
                            (dialog, which) -> { finish();}
                            ));
        }
    }
    @Override
    public void onBackPressed() {
        // RESULT_OK is set whether or not anything was accepted.
        setResult(RESULT_OK);
        this.finish();
    }

    private void showchangeSeal() {
    }

    private void showChangeSealWith(ContainerListEntity containerListEntity) {
        Intent intent = new Intent(this, ChangeSealActivity.class);
        // The record's protocol guid is the only extra passed, under the key "PROTOCOLGUID".
        intent.putExtra("PROTOCOLGUID", containerListEntity.getProtocolguid());
        startActivity(intent);
    }

}
