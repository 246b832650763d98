/*
 * Reads campaigns.csv from the classpath once, when the bean is built, and keeps each line as
 * split fields. getCampaignList then filters those rows by client and by the displayed flag on
 * each call, keeping file order.
 */
package org.teldaren.service.impl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.teldaren.client.dto.response.CampaignListResponseDto;
import org.teldaren.service.CampaignService;
import org.springframework.stereotype.Service;

@Service
public class CampaignServiceImpl implements CampaignService {

    /** One line a campaign: client,name,displayed. */
    private static final String CAMPAIGNS_FILE = "/campaigns.csv";

    /**
     * Each row is [client, name, displayed], as split from one line; it is filled only in the
     * constructor.
     */
    private final List<String[]> campaigns = new ArrayList<>();

    public CampaignServiceImpl() throws IOException {
        // getResourceAsStream gives null when the file is absent, so in.readAllBytes throws and
        // the bean cannot be created.
        try (InputStream in = CampaignServiceImpl.class.getResourceAsStream(CAMPAIGNS_FILE)) {
            // Splits on every comma with no quoting, and split drops trailing empty fields. Each
            // line therefore needs three non-empty fields, or the index 2 lookup in
            // getCampaignList throws.
            new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().forEach(line -> campaigns.add(line.split(",")));
        }
    }

    @Override
    public CampaignListResponseDto getCampaignList(Boolean isDisplayed, String client) {
        List<String> campaignNames = new ArrayList<>();
        for (String[] campaign : campaigns) {
            // The null check comes first, so a null isDisplayed is never unboxed. parseBoolean is
            // true only for "true", ignoring case, so any other third field counts as not
            // displayed: for example, false matches a row whose flag is "false".
            if (campaign[0].equals(client) && (isDisplayed == null || isDisplayed == Boolean.parseBoolean(campaign[2]))) {
                campaignNames.add(campaign[1]);
            }
        }
        CampaignListResponseDto campaignListResponseDto = new CampaignListResponseDto();
        campaignListResponseDto.setCampaignNames(campaignNames);
        return campaignListResponseDto;
    }
}
