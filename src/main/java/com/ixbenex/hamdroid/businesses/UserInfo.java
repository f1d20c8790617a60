/*
 * The signed-in user's id and contact details, deserialized by Jackson from api/users/me.json with
 * unknown fields ignored.
 */
package com.ixbenex.hamdroid.businesses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo implements Serializable {

    private long id;
    private ContactDetailsInfo contactDetails;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        id = value;
    }

    /**
     * Null when the JSON has no contact details. BusinessListActivity reads the email and names
     * from it.
     */
    public ContactDetailsInfo getContactInformation() {
        return contactDetails;
    }

    public void setContactInformation(ContactDetailsInfo value) {
        contactDetails = value;
    }
}
