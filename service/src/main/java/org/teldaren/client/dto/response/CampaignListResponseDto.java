/*
 * Carries the campaign names that CampaignServiceImpl selects, in file order; that service sets an
 * empty list, not null, when nothing matches.
 */
package org.teldaren.client.dto.response;

import java.util.List;

public class CampaignListResponseDto {

    private List<String> campaignNames;

    public List<String> getCampaignNames() {
        return campaignNames;
    }

    public void setCampaignNames(List<String> campaignNames) {
        this.campaignNames = campaignNames;
    }
}
