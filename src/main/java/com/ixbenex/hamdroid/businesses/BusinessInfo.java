/*
 * Business record that Jackson deserializes from the businesses API and that screens pass to each
 * other as a Serializable Intent extra. Unknown JSON fields are ignored and dates are kept as the
 * raw strings. toString supplies the business name that the list's ArrayAdapter shows in each row.
 */
package com.ixbenex.hamdroid.businesses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessInfo implements Serializable {

    /**
     * There is no setter: Jackson fills this final set through the getter by default. Callers
     * check it for privilege strings such as ADD_RECORDS.
     */
    private final Set<String> privileges = new HashSet<>();
    private ContactDetailsInfo contactDetails;
    private boolean periodLockingEnabled;
    private String periodLockingEndDate;
    private String creationDate;
    private String currency;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        id = value;
    }

    public ContactDetailsInfo getContactInformation() {
        return contactDetails;
    }

    public void setContactInformation(ContactDetailsInfo value) {
        contactDetails = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        currency = value;
    }

    /**
     * Maps the JSON field lockedPeriodEndDate onto this property.
     */
    @JsonProperty("lockedPeriodEndDate")
    public String getPeriodLockingEndDate() { return periodLockingEndDate; }

    public void setPeriodLockingEndDate(String periodLockingEndDate) { this.periodLockingEndDate = periodLockingEndDate; }

    public String getCreationDate() { return creationDate; }

    public void setCreationDate(String creationDate) { this.creationDate = creationDate; }

    public boolean isPeriodLockingEnabled() { return periodLockingEnabled; }

    public void setPeriodLockingEnabled(boolean periodLockingEnabled) { this.periodLockingEnabled = periodLockingEnabled; }

    public Set<String> getPrivileges() {
        return privileges;
    }

    @Override
    public String toString() {
        // Returns an empty string when there is no contact, so the list row shows empty text
        // rather than "null".
        return contactDetails != null ? contactDetails.getName(): "";
    }
}
