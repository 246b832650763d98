package org.teldaren.service;

import org.teldaren.client.dto.response.CampaignListResponseDto;

public interface CampaignService {

    /**
     * The client's campaign names: the displayed ones for true, the hidden ones for false, all for null.
     */
    CampaignListResponseDto getCampaignList(Boolean isDisplayed, String client);
}
