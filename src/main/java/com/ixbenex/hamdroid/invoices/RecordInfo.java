/*
 * Jackson both fills this from the server's JSON and writes it for the POST through the getter and
 * setter pairs, dropping unknown fields when reading. Line items are held in one list made with
 * the instance. Having no setter, that list is reached through its getter and addLineItem.
 */
package com.ixbenex.hamdroid.invoices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A record (invoice or bill) as quick entry POSTs it and the server returns it, with the number the
 * server gave it. Amounts are in minor currency units and dates are transfer dates (yyyy-MM-dd).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordInfo {
    private String type;
    private String number;
    private long account;
    /**
     * A Long, unlike account, so a record can leave the contact out as null instead of 0.
     */
    private Long contact;
    private String currency;
    private String date;
    private String dueDate;
    private String terms;
    /**
     * Minor units: 12.50 in a currency with two decimal places is stored as 1250.
     */
    private long balanceDue;
    private long totalDue;
    private final List<LineItemInfo> lineItems = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number = value;
    }

    public long getAccount() {
        return account;
    }

    public void setAccount(long value) {
        account = value;
    }

    public Long getContact() {
        return contact;
    }

    public void setContact(Long value) {
        contact = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        currency = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String value) {
        dueDate = value;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String value) {
        terms = value;
    }

    public long getBalanceDue() {
        return balanceDue;
    }

    public void setBalanceDue(long value) {
        balanceDue = value;
    }

    public long getTotalDue() {
        return totalDue;
    }

    public void setTotalDue(long value) {
        totalDue = value;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the record.
     */
    public List<LineItemInfo> getLineItems() {
        return lineItems;
    }

    /**
     * Appends in call order and keeps duplicates.
     */
    public void addLineItem(LineItemInfo lineItem) {
        lineItems.add(lineItem);
    }
}
