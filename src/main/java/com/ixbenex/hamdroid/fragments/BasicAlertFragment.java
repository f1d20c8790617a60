/*
 * Shows a dialog holding one caller-supplied message and a single OK button.
 */
package com.ixbenex.hamdroid.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ixbenex.hamdroid.R;

public class BasicAlertFragment extends DialogFragment {

    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is read only here, so setMessage must run before the dialog is built; the null
        // listener makes OK just close the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getMessage())
                .setPositiveButton(R.string.alert_dialog_ok_label, null)
                .create();
    }
}
