package org.teldaren.service;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.client.dto.response.IvrCallingBatchResponseDto;
import org.teldaren.common.exceptions.CallingException;

public interface IvrCallingService {

    BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto, String client) throws CallingException;

    /**
     * Places the requests in their order and returns the replies in that order.
     */
    IvrCallingBatchResponseDto placeIvrCallBatch(IvrCallingBatchRequestDto ivrCallingBatchRequestDto, String client)
            throws CallingException;
}
