/*
 * Serializable holder for an account's id, name, number, type and standard terms, bound from JSON
 * by Jackson with unknown properties skipped.
 */
package com.ixbenex.hamdroid.invoices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfo implements Serializable{
    private long id;
    private String name;
    private String number;
    private String type;
    /**
     * When this is null or empty, AccountComparator places the account after those that have
     * terms.
     */
    private String standardTerms;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getStandardTerms() {
        return this.standardTerms;
    }

    public void setStandardTerms(String standardTerms) {
        this.standardTerms = standardTerms;
    }

    @Override
    public String toString() {
        // The name alone is the display text wherever the account is shown through toString; it is
        // null if no name was set.
        return this.name;
    }
}
