package com.ixbenex.hamdroid.businesses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Contact details of a business, user or contact. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactDetailsInfo implements Serializable {

    private String name;
    private String email;
    private String firstName;
    private String lastName;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        lastName = value;
    }

    /**
     * The name when it is not blank, otherwise the first and last names joined by a space; blank
     * when none is set.
     */
    public String buildDisplayName() {
        if (StringUtils.isNotBlank(name)) {
            return name;
        }
        return StringUtils.joinWith(" ", StringUtils.defaultString(firstName), StringUtils.defaultString(lastName)).trim();
    }
}
