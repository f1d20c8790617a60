/*
 * Loads currency definitions from a bundled JSON asset into one static map keyed by code, shared
 * by every instance, and builds number formats for amounts in a given currency. Decimal places
 * come from that map, then from the platform Currency, and otherwise default to 2. A constructor
 * loads the map only while it is missing or empty. setupCurrencyInfos checks again under the class
 * lock, so concurrent first uses read the file once.
 */
package com.ixbenex.hamdroid.invoices;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CurrencyManager {

    /**
     * Volatile so that, once another thread assigns a fully built map, the unlocked check in the
     * constructor sees it.
     */
    private static volatile Map<String, CurrencyInfo> currencyInfos;

    public CurrencyManager(Context context) {
        this(context.getAssets());
    }

    CurrencyManager(AssetManager assetManager) {
        if (currencyInfos == null || currencyInfos.isEmpty()) {
            setupCurrencyInfos(assetManager);
        }
    }

    public CurrencyInfo getCurrencyInfo(String code) {
        return currencyInfos.get(code);
    }

    public NumberFormat createCurrencyNumberFormat(String currencyCode) {
        return createCurrencyNumberFormat(currencyCode, Locale.getDefault());
    }

    /**
     * For a code with two places and a German locale, 1234.567 formats as "1234,57"; the locale
     * sets the separator.
     */
    public NumberFormat createCurrencyNumberFormat(String currencyCode, Locale decimalSeparatorLocale) {
        CurrencyInfo currencyInfo = getCurrencyInfo(currencyCode);
        Currency internalCurrency = getInternalCurrency(currencyCode);
        int decimalPlaces = getNumDecimalPlaces(currencyInfo, internalCurrency);

        // A plain number instance is used instead of a currency instance, so the decimal separator
        // follows the given locale and no currency symbol is added.

        NumberFormat currencyNumberFormat = NumberFormat.getInstance(decimalSeparatorLocale);

        // Without grouping, 1234.5 gives "1234.50" rather than "1,234.50".
        currencyNumberFormat.setGroupingUsed(false);
        // Equal minimum and maximum fix the digit count, so 3 prints as "3.00" with two places,
        // and HALF_UP rounds 0.125 up to "0.13".
        currencyNumberFormat.setMaximumFractionDigits(decimalPlaces);
        currencyNumberFormat.setMinimumFractionDigits(decimalPlaces);
        currencyNumberFormat.setRoundingMode(RoundingMode.HALF_UP);

        if (internalCurrency != null) {
            currencyNumberFormat.setCurrency(internalCurrency);
        }

        return currencyNumberFormat;
    }

    private static Currency getInternalCurrency(String currencyCode) {
        Currency currency;
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException exception) {
            // Codes the platform does not know are logged and mapped to null, so callers fall back
            // instead of failing.
            Log.i(CurrencyManager.class.getName(), "Attempted to retrieve system currency definition for unknown currency: " + currencyCode);

            currency = null;
        }

        return currency;
    }

    private static int getNumDecimalPlaces(CurrencyInfo currencyInfo, Currency internalCurrency) {
        int decimalPlaces = 2;

        if(currencyInfo != null) {
            // An asset definition takes precedence over the platform's default digits.
            decimalPlaces = currencyInfo.getDecimalPlaces();
        }
        else if(internalCurrency != null) {
            decimalPlaces = internalCurrency.getDefaultFractionDigits();
        }

        return decimalPlaces;
    }

    synchronized static private void setupCurrencyInfos(AssetManager assetManager) {
        // Repeated under the lock so that a thread that waited here does not reload a map another
        // thread has just built.
        if (currencyInfos == null || currencyInfos.isEmpty()) {
            Map<String, CurrencyInfo> loadedCurrencyInfos = new HashMap<>();
            List<CurrencyInfo> allCurrencies;
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                allCurrencies = objectMapper.readValue(assetManager.open("currencies.json"),
                        new TypeReference<List<CurrencyInfo>>() {});

                for (CurrencyInfo currencyInfo : allCurrencies) {
                    // A code listed twice keeps its last entry.
                    loadedCurrencyInfos.put(currencyInfo.getCode(), currencyInfo);
                }
                // Published only once filled, so the unlocked check never sees a partial map.
                currencyInfos = loadedCurrencyInfos;
            } catch (IOException ex) {
                // Unreadable or malformed JSON leaves the map unset, so a later construction tries
                // again.
                throw new RuntimeException("Unable to read currency definitions", ex);
            }
        }
    }
}
