/*
 * Mutable holder for one agent call: campaign name, agent user id, customer phone number and a uui
 * value, with no checks, so any field may be null.
 */
package org.teldaren.client.dto.request;

public class CallingRequestDto {

    private String campaignName;

    private String userId;

    private String phoneNumber;

    /**
     * In the client test, uui travels as the uui or Name query parameter, percent-encoded, so
     * "id/7" becomes id%2F7.
     */
    private String uui;

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUui() {
        return uui;
    }

    public void setUui(String uui) {
        this.uui = uui;
    }
}
