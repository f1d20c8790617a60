/*
 * Input filter for amount fields that turns either separator into the locale's decimal separator.
 * It refuses edits that would leave a minus anywhere but first, or more than one decimal
 * separator. A refused edit returns the replaced text unchanged, so the field keeps its old
 * content.
 */
package com.ixbenex.hamdroid.invoices;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormat;

public class CurrencyInputFilter implements InputFilter {

    private String decimalSeparator;
    private String alternateSeparator;

    public CurrencyInputFilter(){
        // Default to the decimal separator of the default locale
        DecimalFormat currencyFormat = new DecimalFormat();
        this.setDecimalSeparator(
                currencyFormat.getDecimalFormatSymbols().getDecimalSeparator());
    }

    void setDecimalSeparator(char decimalSeparator) {
        // Only ',' is kept as such; any other locale separator is treated as '.'.
        this.decimalSeparator = (decimalSeparator == ',') ? "," : ".";
        this.alternateSeparator = (decimalSeparator == ',') ? "." : ",";
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {

        boolean stripNewValue = false;

        CharSequence newValue = source.toString().replace(this.alternateSeparator, this.decimalSeparator);

        // Digit-only input, including the empty string of a deletion, cannot add a minus or a
        // separator, so it is not checked further.
        if (newValue.toString().matches("[0-9]*")) {
            //Allow the new value through
            stripNewValue = false;
        } else {
            StringBuilder builder = new StringBuilder(destination.toString());
            builder.replace(destinationStart, destinationEnd, newValue.toString());

            // Tests the text as it would be after the edit: "-5" keeps its leading minus, while
            // "5-" or "--" is refused.
            if (builder.lastIndexOf("-") > 0) {
                stripNewValue = true;
            } else {
                int firstIndex = builder.indexOf(this.decimalSeparator);
                int lastIndex = builder.lastIndexOf(this.decimalSeparator);

                // Strip the new value if the result contains more than one decimal separator
                stripNewValue = (firstIndex != lastIndex);
            }
        }

        return (stripNewValue) ? destination.subSequence(destinationStart, destinationEnd) : newValue;
    }
}
