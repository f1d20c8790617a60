package com.ixbenex.hamdroid.invoices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of assets/currencies.json: the ISO code and its number of decimal places.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrencyInfo {
    private String code;
    private int decimalPlaces;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        code = value;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int value) {
        decimalPlaces = value;
    }
}
