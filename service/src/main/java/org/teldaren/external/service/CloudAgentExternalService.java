/*
 * Declares three call-placing operations, standard, progressive and IVR, each returning a
 * BaseResponseDTO and signalling failure through CallingException.
 */
package org.teldaren.external.service;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.common.exceptions.CallingException;

public interface CloudAgentExternalService {

    BaseResponseDTO placeExternalCall(CallingRequestDto callingRequestDto) throws CallingException;

    BaseResponseDTO placeExternalProgressiveCall(CallingRequestDto callingRequestDto) throws CallingException;

    /**
     * Unlike the other two operations, this one takes an IvrCallingRequestDto rather than a
     * CallingRequestDto.
     */
    BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto) throws CallingException;
}
