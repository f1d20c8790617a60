/*
 * Subscription state for one business, deserialized by Jackson from the subscription endpoint with
 * unknown fields ignored. BusinessHomeActivity reads its standing to allow record entry and its
 * plan id for analytics.
 */
package com.ixbenex.hamdroid.businesses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionInfo implements Serializable {

    private long id;
    private long businessId;
    private long editionId;
    private long planId;
    private boolean inGoodStanding;
    private boolean paymentFailed;

    /**
     * There is no setter: Jackson fills this set through its getter.
     */
    private Set<String> enabledFeatures = new HashSet<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The JSON names business, edition and plan map to this and the next two id properties.
     */
    @JsonProperty("business")
    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    @JsonProperty("edition")
    public long getEditionId() {
        return editionId;
    }

    public void setEditionId(long editionId) {
        this.editionId = editionId;
    }

    @JsonProperty("plan")
    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public Set<String> getEnabledFeatures() {
        return enabledFeatures;
    }

    /**
     * False unless the JSON sets it, since a boolean field defaults to false.
     */
    public boolean isInGoodStanding() {
        return inGoodStanding;
    }

    public void setInGoodStanding(boolean inGoodStanding) {
        this.inGoodStanding = inGoodStanding;
    }

    public void setPaymentFailed(boolean paymentFailed) {
        this.paymentFailed = paymentFailed;
    }
}
