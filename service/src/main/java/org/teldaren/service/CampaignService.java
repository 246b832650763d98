/*
 * In CampaignServiceImpl, a null isDisplayed turns off the displayed filter.
 */
package org.teldaren.service;

import org.teldaren.client.dto.response.CampaignListResponseDto;

public interface CampaignService {

    CampaignListResponseDto getCampaignList(Boolean isDisplayed, String client);
}
