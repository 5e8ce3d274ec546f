/*
 * Supplies the printer address and the online flag to the device printer layer by reading param
 * value entities from the app database. Each entity is looked up by a key taken from a string
 * resource.
 */
package com.selrevel.mobile.commons.printer;

import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.enumeration.PrinterType;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;

import javax.inject.Inject;

/**
 * implementation of the data interface with the app database.
 *
 */
public class PrinterDataImpl implements PrinterData {

    private ItkSyncingDataManager mItkSyncingDataManager;

    @Inject
    public PrinterDataImpl(final ItkSyncingDataManager itkSyncingDataManager) {
        this.mItkSyncingDataManager = itkSyncingDataManager;
    }

    @Override
    public String getPrinterAdress(PrinterType printerType) {
        return mItkSyncingDataManager.getEntity(ParamValueEntity.class, ParamValueEntityDao.Properties.Key.eq(
                mItkSyncingDataManager
                        .getString(R.string.pv_mobile_printer_address))).getValue();
    }

    @Override
    public Boolean getPrinterAvailable() {
        try {

            // Only the exact value 1 counts as available, and any other value gives false. Any
            // exception while looking up or reading the entity also gives false, whereas
            // getPrinterAdress lets such exceptions reach its caller.
            if (mItkSyncingDataManager.getEntity(ParamValueEntity.class, ParamValueEntityDao.Properties.Key.eq(mItkSyncingDataManager
                    .getString(R.string.pv_mobile_printer_online))).getValue().equals("1")) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }
}
