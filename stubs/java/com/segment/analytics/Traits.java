/*
 * Stand-in for Segment analytics (stubs/): what is known of the user.
 */
package com.segment.analytics;

public class Traits extends ValueMap {
    public Traits putValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public Traits putEmail(String email) {
        return putValue("email", email);
    }

    public Traits putFirstName(String firstName) {
        return putValue("firstName", firstName);
    }

    public Traits putLastName(String lastName) {
        return putValue("lastName", lastName);
    }

    public Traits putCreatedAt(String createdAt) {
        return putValue("createdAt", createdAt);
    }
}
