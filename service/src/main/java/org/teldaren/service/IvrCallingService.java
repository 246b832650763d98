/*
 * Places IVR calls one at a time or as a batch for a named client. In IvrCallingServiceImpl the
 * batch answers each request in order, and a CallingException from any request ends it.
 */
package org.teldaren.service;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.client.dto.response.IvrCallingBatchResponseDto;
import org.teldaren.common.exceptions.CallingException;

public interface IvrCallingService {

    BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto, String client) throws CallingException;

    IvrCallingBatchResponseDto placeIvrCallBatch(IvrCallingBatchRequestDto ivrCallingBatchRequestDto, String client)
            throws CallingException;
}
