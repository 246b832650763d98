/*
 * Forwards each calling request to a backing service and adds the client name stored by
 * registerService. The name is kept in one mutable field that every later call on this instance
 * reads, so registerService must run first. Each other method checks registration, delegates to
 * CallingService, CampaignService or IvrCallingService, and returns that service's result
 * unchanged.
 */
package org.teldaren.external.client;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.client.dto.response.CampaignListResponseDto;
import org.teldaren.client.dto.response.IvrCallingBatchResponseDto;
import org.teldaren.common.exceptions.CallingException;
import org.teldaren.service.CallingService;
import org.teldaren.service.CampaignService;
import org.teldaren.service.IvrCallingService;
import org.springframework.stereotype.Service;

@Service
public class CallingExternalClientImpl implements CallingExternalClient {

	/**
	 * Null until registerService runs; calling it again replaces the name for all later requests.
	 */
	private String client;
	private final CallingService callingService;
	private final CampaignService campaignService;
	private final IvrCallingService ivrCallingService;

	@Override
	public void registerService(String client) {
		this.client = client;
	}

	@Override
	public BaseResponseDTO placeCall(final CallingRequestDto callingRequestDto) throws CallingException {
		checkClientRegistration();
		return callingService.placeCall(callingRequestDto, client);
	}

	/**
	 * Uses a Java assert, which runs only when assertions are enabled (-ea); without that, a null
	 * client is passed on to the service.
	 */
	private void checkClientRegistration() {
		assert client != null : "Calling client not registered";
	}

	@Override
	public BaseResponseDTO placeCallProgressive(final CallingRequestDto callingRequestDto) throws CallingException {
		checkClientRegistration();
		return callingService.placeProgressiveCall(callingRequestDto, client);
	}

	@Override
	public CampaignListResponseDto campaignList(final Boolean isDisplayed) {
		checkClientRegistration();
		return campaignService.getCampaignList(isDisplayed, client);
	}

	@Override
	public BaseResponseDTO placeIvrCall(final IvrCallingRequestDto ivrCallingRequestDto) throws CallingException {
		checkClientRegistration();
		return ivrCallingService.placeIvrCall(ivrCallingRequestDto, client);
	}

	@Override
	public IvrCallingBatchResponseDto placeIvrCallBatch(final IvrCallingBatchRequestDto ivrCallingBatchRequestDto)
			throws CallingException {
		checkClientRegistration();
		return ivrCallingService.placeIvrCallBatch(ivrCallingBatchRequestDto, client);
	}

	/**
	 * The services arrive through the constructor, but the client name is set only through
	 * registerService.
	 */
	public CallingExternalClientImpl(final CallingService callingService, final CampaignService campaignService,
			final IvrCallingService ivrCallingService) {
		this.callingService = callingService;
		this.campaignService = campaignService;
		this.ivrCallingService = ivrCallingService;
	}


}
