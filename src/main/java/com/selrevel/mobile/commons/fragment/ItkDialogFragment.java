package com.selrevel.mobile.commons.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Der Dialog muss um die Funktionalität einer frei definierbaren Übergabe beim Erzeugen
 * des Dialoges erweitert werden?
 */
public abstract class ItkDialogFragment extends DialogFragment {
    protected Object mTransferredObject;

    /**
     * Stores any object handed over when the dialog is created, for subclasses to read.
     */
    public void setmTransferredObject(Object mTransferredObject) {
        this.mTransferredObject = mTransferredObject;
    }
}
