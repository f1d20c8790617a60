/*
 * Shows a titled list of items and hands the tapped row's position and item to a listener. The
 * title resource and item array are written to and read back from the instance state bundle. The
 * listener lives only in a field and is set with setListListener.
 */
package com.ixbenex.hamdroid.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.Serializable;

public class ListPickerFragment extends DialogFragment {

    public interface OnListElementSelectedListener {
        void onListElementSelected(int which, Object objectSelected);
    }

    OnListElementSelectedListener listener;
    int titleResourceId;
    Object[] items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle replaces whatever the setters stored; on first creation it is null and
        // the setter values stand.
        if (savedInstanceState != null) {
            this.titleResourceId = savedInstanceState.getInt("list-picker-title-resource");
            this.items = (Object[]) savedInstanceState.getSerializable("list-picker-objects-array");
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ArrayAdapter shows each item's toString as the row text.
        ArrayAdapter<Object> itemAdapter =
                new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        this.items);

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        builder.setTitle(this.titleResourceId).setAdapter(itemAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row position and, since the adapter is backed by the same array,
                // also the item's index.
                listener.onListElementSelected(which, items[which]);
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("list-picker-title-resource", this.titleResourceId);
        // Every element must be serializable for saving to succeed, which setItems requires
        // through its parameter type.
        outState.putSerializable("list-picker-objects-array", this.items);
    }

    public void setTitle(int titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    public void setItems(Serializable[] items) {
        this.items = items;
    }

    public void setListListener(OnListElementSelectedListener listener) {
        this.listener = listener;
    }
}
