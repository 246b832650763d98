/*
 * Holder for one IVR call: campaign, phone number and uui, plus from and to addresses and a truck
 * number. It has plain accessors and no checks.
 */
package org.teldaren.client.dto.request;

public class IvrCallingRequestDto {

    private String campaignName;

    private String phoneNumber;

    private String uui;

    private String fromAddress;

    private String toAddress;

    /**
     * The client test expects this as the Truck_no parameter only for the Alert_Msg2 campaign,
     * while the from and to addresses are sent for every campaign.
     */
    private String truckNumber;

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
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

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }
}
