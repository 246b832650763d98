/*
 * Places an agent call, immediate or progressive, for a named client, returning the dialer's reply
 * or throwing CallingException; CallingServiceImpl only logs the client.
 */
package org.teldaren.service;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.common.exceptions.CallingException;

public interface CallingService {

    BaseResponseDTO placeCall(CallingRequestDto callingRequestDto, String client) throws CallingException;

    BaseResponseDTO placeProgressiveCall(CallingRequestDto callingRequestDto, String client) throws CallingException;
}
