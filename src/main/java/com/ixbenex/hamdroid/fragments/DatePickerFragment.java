/*
 * Wraps the platform date picker dialog and remembers the chosen year, month and day. The next
 * opening starts on that date, and callers can read it back as a Date or as a locale-formatted
 * string. A pick is stored first and then passed to an optional listener, and setDate can preset
 * the date before the dialog is shown. A year of 0 marks that no date has been chosen.
 */
package com.ixbenex.hamdroid.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private int year;
    private int month;
    private int day;

    private DatePickerDialog.OnDateSetListener listener;

    public DatePickerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar calendar = Calendar.getInstance();

        // Only the year is checked: before any setDate or pick it is 0, so the dialog opens on
        // today's date.
        boolean dateHasBeenSet = year != 0;

        int currentYear = (dateHasBeenSet) ? year : calendar.get(Calendar.YEAR);
        int currentMonth = (dateHasBeenSet) ? month : calendar.get(Calendar.MONTH);
        int currentDay = (dateHasBeenSet) ? day : calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, currentYear, currentMonth, currentDay);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        if (this.listener != null) {
            this.listener.onDateSet(view, year, month, day);
        }
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);

        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();

        // Clearing zeroes the time fields, so the result is midnight of the chosen day in the
        // default time zone.
        calendar.clear();

        calendar.set(this.year, this.month, this.day);

        // Returns null, not a date in year 0, when nothing has been set.
        return this.year != 0 ? calendar.getTime() : null;
    }

    public String getDateAsLocalizedString() {
        Date date = this.getDate();

        return (date != null) ? DateFormat.getDateInstance().format(date) : "";
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }
}
