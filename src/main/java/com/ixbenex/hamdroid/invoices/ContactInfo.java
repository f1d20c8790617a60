/*
 * Serializable holder for a contact's id, type and nested contact details, bound from JSON by
 * Jackson with unknown properties skipped; its toString gives the contact's display text.
 */
package com.ixbenex.hamdroid.invoices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixbenex.hamdroid.businesses.ContactDetailsInfo;

import java.io.Serializable;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactInfo implements Serializable{
    private long id;
    private String type;
    private ContactDetailsInfo contactDetails;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public ContactDetailsInfo getContactInformation() {
        return contactDetails;
    }

    public void setContactInformation(ContactDetailsInfo value) {
        this.contactDetails = value;
    }

    @Override
    public String toString() {

        String displayName = (this.contactDetails != null) ? this.contactDetails.buildDisplayName() : "";

        // Falls back to type and id when there are no details or their display name is blank; for
        // example, type "customer" with id 42 gives "customer-42".
        if (!StringUtils.isNotBlank(displayName)) {
            displayName = String.format(Locale.getDefault(), "%s-%d", this.type, this.id);
        }

        return displayName;
    }
}
