/*
 * Declares the calling operations available to a caller: register a client name, then place
 * direct, progressive and IVR calls (singly or as a batch) and list campaigns. The call-placing
 * methods may throw CallingException.
 */
package org.teldaren.external.client;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.client.dto.response.CampaignListResponseDto;
import org.teldaren.client.dto.response.IvrCallingBatchResponseDto;
import org.teldaren.common.exceptions.CallingException;

public interface CallingExternalClient {

	/**
	 * Sets the client name; the implementation here checks for it before each other operation and
	 * passes it to the services.
	 */
	void registerService(String client);

	public BaseResponseDTO placeCall(CallingRequestDto callingRequestDto) throws CallingException;

	public BaseResponseDTO placeCallProgressive(CallingRequestDto callingRequestDto) throws CallingException;

	/**
	 * The Boolean may be null; the implementation hands it unchanged to the campaign lookup.
	 */
	public CampaignListResponseDto campaignList(Boolean isDisplayed);

	public BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto) throws CallingException;

	public IvrCallingBatchResponseDto placeIvrCallBatch(IvrCallingBatchRequestDto ivrCallingBatchRequestDto)
			throws CallingException;

}
