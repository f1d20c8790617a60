/*
 * Converts transfer dates between Date values and yyyy-MM-dd strings: formatDate builds the string
 * field by field from a Calendar, and parse reads it back with the shared pattern.
 */
package com.ixbenex.hamdroid.books;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TransferDate {

    private static final DateFormat TRANSFER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static String formatDate(Date date) {
        // A null date gives an empty string rather than an exception.
        if (date == null) {
            return "";
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar months start at zero, so a MONTH of 2 is written as "03".
            return String.format(Locale.ENGLISH, "%4d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        }
    }

    public static Date parse(String transferDate) {
        try {
            return TRANSFER_DATE_FORMAT.parse(transferDate);
        } catch (ParseException e) {
            throw new RuntimeException("Invalid transfer date, could not parse: " + transferDate);
        }
    }
}
