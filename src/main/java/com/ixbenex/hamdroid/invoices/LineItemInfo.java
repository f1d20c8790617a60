package com.ixbenex.hamdroid.invoices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One line of a record: its item account, quantity and rate in minor currency units.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LineItemInfo {
    private long account;
    private Long quantity;
    private long rate;

    public long getAccount() {
        return account;
    }

    public void setAccount(long value) {
        account = value;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long value) {
        quantity = value;
    }

    public long getRate() {
        return rate;
    }

    public void setRate(long value) {
        rate = value;
    }
}
