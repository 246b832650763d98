/*
 * Builds query-string URLs for three kinds of CloudAgent call (agent, progressive and IVR) from
 * request DTOs and injected endpoint, key and user settings, sends them through the injected
 * TransportService, and turns the text reply into a BaseResponseDTO. Each public method first
 * builds its URL and then sends it, so a bad URL fails before any network traffic. URL-building
 * and transport failures both surface as CallingException with UNABLE_TO_PROCESS_THIS_REQUEST. The
 * agent call is a POST to webUrl with an exact reply match, while progressive and IVR calls are
 * GETs to addCampaignDataUrl with a looser substring match.
 */
package org.teldaren.external.service.impl;

import com.vyom.athena.base.dto.BaseRequestDTO;
import com.vyom.athena.base.dto.BaseResponseDTO;
import com.vyom.athena.base.exception.TransportException;
import com.vyom.athena.base.service.TransportService;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import org.apache.http.client.utils.URIBuilder;
import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.common.dto.enums.ResponseDtoCodeEnum;
import org.teldaren.common.exceptions.CallingException;
import org.teldaren.external.service.CloudAgentExternalService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CloudAgentExternalServiceImpl implements CloudAgentExternalService {

    private static final Logger log = LoggerFactory.getLogger(CloudAgentExternalServiceImpl.class);
    
    /**
     * Passed as the last argument of both executeGet calls; the POST path takes no such value.
     */
    private static final String INITIALS = "api.calling";

    /**
     * Base URL for the agent call only; its query string is built by getCloudagentUrl.
     */
    @Value("${cloudAgent.endpoint}")
    private String webUrl;
    
    /**
     * Shared base URL for both progressive and IVR calls, which differ only in the parameters they
     * append.
     */
    @Value("${cloudAgent.progressive.endpoint}")
    private String addCampaignDataUrl;

    /**
     * Sent as api_key in every URL this class builds, which is why the built URLs are never
     * logged.
     */
    @Value("${cloudAgent.api.key}")
    private String apiKey;

    /**
     * Only the agent call sends this, as username; progressive and IVR URLs omit it.
     */
    @Value("${cloudAgent.api.userName}")
    private String userName;

    private final TransportService transportService;

    @Autowired
    public CloudAgentExternalServiceImpl(TransportService transportService) {
        this.transportService = transportService;
    }

    @Override
    public BaseResponseDTO placeExternalCall(CallingRequestDto callingRequestDto) throws CallingException {
        // If getCloudagentUrl throws CallingException, placeCloudAgentCall is never reached.
        return placeCloudAgentCall(getCloudagentUrl(callingRequestDto));
    }

    @Override
    public BaseResponseDTO placeExternalProgressiveCall(CallingRequestDto callingRequestDto) throws CallingException {
        return placeCloudAgentProgressiveCall(getCloudagentProgressiveUrl(callingRequestDto));
    }
    
    @Override
    public BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto) throws CallingException {
        // The IVR call reuses the progressive endpoint and reply handling but sends from, to and
        // optionally Truck_no instead of agentID and format.
        return placeCloudAgentIvrCall(getCloudagentIvrUrl(ivrCallingRequestDto));
    }

    private String getCloudagentIvrUrl(IvrCallingRequestDto ivrCallingRequestDto) throws CallingException {
        try {
            // URIBuilder keeps parameters in the order added, and addParameter appends rather than
            // replaces, so adding a name twice sends it twice.
            URIBuilder uriBuilder = new URIBuilder(addCampaignDataUrl);
            uriBuilder.addParameter("api_key", apiKey);
            uriBuilder.addParameter("campaign_name", ivrCallingRequestDto.getCampaignName());
            // The campaign name must be non-null here because setCampaignSpecificData calls
            // contains on it.
            setCampaignSpecificData(uriBuilder, ivrCallingRequestDto);
            // Added after the campaign-specific data, so the final order is api_key,
            // campaign_name, from, to, optional Truck_no, PhoneNumber, action, Name.
            uriBuilder.addParameter("PhoneNumber", ivrCallingRequestDto.getPhoneNumber());
            uriBuilder.addParameter("action", "start");
            // The uui goes out under the parameter Name, unlike getCloudagentUrl, which sends it
            // as uui.
            uriBuilder.addParameter("Name", ivrCallingRequestDto.getUui());
            // Only URISyntaxException and MalformedURLException are caught below, so any other
            // runtime exception from build or toURL reaches the caller unchanged.
            return uriBuilder.build().toURL().toString();
        } catch (URISyntaxException | MalformedURLException exception) {
            log.error("Error while creating url for cloudagent for request {}", ivrCallingRequestDto.toString(), exception);
            // The caught exception is only logged; the thrown CallingException carries just the
            // response code, not the cause.
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
        
    }

    /**
     * from and to are added for every IVR request whatever the campaign, and only the optional
     * Truck_no depends on the name.
     */
    private void setCampaignSpecificData(URIBuilder uriBuilder, IvrCallingRequestDto ivrCallingRequestDto) {
        uriBuilder.addParameter("from", ivrCallingRequestDto.getFromAddress());
        uriBuilder.addParameter("to", ivrCallingRequestDto.getToAddress());
        // This is a case-sensitive substring test, so a campaign named, say, "Alert_Msg2" also
        // sends Truck_no, while "alert_msg2" does not.
        if(ivrCallingRequestDto.getCampaignName().contains("Msg2")){
            uriBuilder.addParameter("Truck_no", ivrCallingRequestDto.getTruckNumber());
        }
    }

    /**
     * Parameter names here are camelCase (campaignName, agentID, customerNumber), unlike the snake
     * or Pascal case names sent to the progressive endpoint, so they cannot be shared between
     * builders.
     */
    private String getCloudagentUrl(CallingRequestDto callingRequestDto) throws CallingException {
        try {
            URIBuilder uriBuilder = new URIBuilder(webUrl);
            uriBuilder.addParameter("api_key", apiKey);
            uriBuilder.addParameter("username", userName);
            uriBuilder.addParameter("campaignName", callingRequestDto.getCampaignName());
            uriBuilder.addParameter("agentID", callingRequestDto.getUserId());
            uriBuilder.addParameter("customerNumber", callingRequestDto.getPhoneNumber());
            uriBuilder.addParameter("uui", callingRequestDto.getUui());
            return uriBuilder.build().toURL().toString();
        } catch (URISyntaxException | MalformedURLException e) {
            log.error("Error while creating url for cloudagent for request {}", callingRequestDto.toString(), e);
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
    }

    /**
     * Same endpoint as the IVR builder but adds agentID and format=json; the reply is still read
     * as text with tags stripped, not parsed as JSON.
     */
    private String getCloudagentProgressiveUrl(CallingRequestDto callingRequestDto) throws CallingException {
        try {
            URIBuilder uriBuilder = new URIBuilder(addCampaignDataUrl);
            uriBuilder.addParameter("api_key", apiKey);
            uriBuilder.addParameter("campaign_name", callingRequestDto.getCampaignName());
            uriBuilder.addParameter("agentID", callingRequestDto.getUserId());
            uriBuilder.addParameter("PhoneNumber", callingRequestDto.getPhoneNumber());
            uriBuilder.addParameter("format", "json");
            uriBuilder.addParameter("action", "start");
            uriBuilder.addParameter("Name", callingRequestDto.getUui());
            return uriBuilder.build().toURL().toString();
        } catch (URISyntaxException | MalformedURLException e) {
            log.error("Error while creating url for cloudagent for request {}",
                    callingRequestDto.toString(), e);
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
    }

    // The url carries the api key, so it is kept out of the logs.
    private BaseResponseDTO placeCloudAgentCall(String urlLink) throws CallingException {
        try {
            // All data is in the query string. The POST body is an empty BaseRequestDTO.
            String result = transportService.executePost(urlLink, new BaseRequestDTO(), null, String.class, null);
            // The reply string goes to the strict handler, so anything other than the exact queued
            // text counts as failure.
            return handleCloudAgentResponse(result);
        } catch (TransportException e) {
            log.error("Error while placing call at cloudagent", e);
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
    }
    
    private BaseResponseDTO placeCloudAgentIvrCall(String urlLink) throws CallingException {
        try {
            // A GET is used here, so all IVR data rides in the query string built by
            // getCloudagentIvrUrl.
            String result = transportService.executeGet(urlLink, null, null, INITIALS);
            // Shares the progressive reply handler, so an IVR reply succeeds on the same
            // successfully substring test.
            return handleCloudAgentProgressiveResponse(result);
        } catch (TransportException e) {
            log.error("Error while placing ivr call at cloudagent", e);
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
    }

    private BaseResponseDTO placeCloudAgentProgressiveCall(String urlLink) throws CallingException {
        try {
            // Same GET call as the IVR path; only the URL differs.
            String result = transportService.executeGet(urlLink, null, null, INITIALS);
            return handleCloudAgentProgressiveResponse(result);
        } catch (TransportException e) {
            log.error("Error while placing call at cloudagent", e);
            throw new CallingException(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST);
        }
    }

    private BaseResponseDTO handleCloudAgentResponse(String result) {
        BaseResponseDTO baseResponseDTO = new BaseResponseDTO();
        // The reply must be non-null. Tags are stripped before the exact, case-insensitive match,
        // so "<b>Queued Successfully</b>" succeeds and "queued successfully, id 5" fails. On
        // success only the message is set, and the code keeps its default.
        String callStatus = result.trim().replaceAll("\\<[^>]*>", "");
        if (callStatus.equalsIgnoreCase("queued successfully")) {
            baseResponseDTO.setMessage("Call placed successfully.");
        } else {
            // Only the failure branch sets a code, so callers can tell the outcomes apart by code
            // as well as by message.
            baseResponseDTO.setCode(ResponseDtoCodeEnum.FAILURE.getCode());
            // A failure carries the tag-stripped reply as its message.
            baseResponseDTO.setMessage(callStatus);
        }
        return baseResponseDTO;
    }

    private BaseResponseDTO handleCloudAgentProgressiveResponse(String result) {
        // This check is looser than handleCloudAgentResponse: any reply that contains
        // "successfully" after tag stripping and lowercasing succeeds, e.g. "<msg>Number Added
        // Successfully</msg>". A failure message is therefore lowercased.
        String callStatus = result.trim().replaceAll("\\<[^>]*>", "").toLowerCase();
        // For example, a reply of "<r>Campaign Not Found</r>" becomes "campaign not found", fails
        // this test and is returned as the failure message.
        if (callStatus.contains("successfully")) {
            // Success returns a fresh DTO with neither code nor message set, unlike the agent
            // path, which sets a success message.
            return new BaseResponseDTO();
        } else {
            BaseResponseDTO baseResponseDTO = new BaseResponseDTO();
            baseResponseDTO.setCode(ResponseDtoCodeEnum.FAILURE.getCode());
            baseResponseDTO.setMessage(callStatus);
            return baseResponseDTO;
        }
    }


}
