package com.selrevel.device.contract;

public class Base {

    public enum LogLvl{
        NONE,
        NORMAL,
        DETAIL,
        DEBUG
    }

    /**
     * Return codes shared by the device classes. Callers check these values instead of catching
     * exceptions.
     */
    public enum Result{
        ITKRC_SUCCESS, //general success
        ITKRC_YES, //yes
        ITKRC_NO, //no
        ITKRC_ABORT, //abort
        ITKRC_FINISHED, //fin

        ITKRC_NULLPOINTER, //null object
        ITKRC_REGISTRYERROR, //registry error
        ITKRC_FILENOTFOUND, //File Not Found Error
        ITKRC_FILEOPENERROR, //File Open Error
        ITKRC_FILEIOERROR, //File IO Error
        ITKRC_FILECORRUPT, //Corrupt File
        ITKRC_UNEXPECTEDEOF, //Unexpected End Of File
        ITKRC_LISTERROR, //List error
        ITKRC_LISTEMPTY, //List empty
        ITKRC_LISTFULL, //List full
        ITKRC_ITEMREBOOK, //Item rebooking error
        ITKRC_NOITEM, //no Item
        ITKRC_OLDITEM, //old Item
        ITKRC_ITEMDOUBLED, //item doubled

        /**
         * The Bluetooth classes return values from this group, plus ITKRC_SUCCESS and
         * ITKRC_FATALERROR.
         */
        ITKRC_BT_SERIALERROR, //serial error
        ITKRC_BT_OPENERROR, //open error
        ITKRC_BT_CLOSEERROR, //close error
        ITKRC_BT_CONNECTIONERROR, //unknown error during connection
        ITKRC_BT_ALREADYOPENED, //already opened
        ITKRC_BT_NOTOPEN, //not open
        ITKRC_BT_PRNNOTFOUND, //printer not found
        ITKRC_BT_NOTHINGFOUND, //nothing found
        ITKRC_BT_INFOERROR, //device info error
        ITKRC_BT_BONDINGERROR, //could not bond device

        ITKRC_DB_ERROR, //database error
        ITKRC_VERSIONCONFLICT,
        ITKRC_INSTANCECONFLICT,
        ITKRC_DATECONFLICT, //date conflict

        ITKRC_NOTIMPL, //not implemented
        ITKRC_FATALERROR,
        ITKRC_GSM_FAIL,
        ITKRC_GSM_ILLEGALFORMAT,
        ITKRC_WLAN_FAIL
    }
}
