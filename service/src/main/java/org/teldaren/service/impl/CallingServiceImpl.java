/*
 * Spring service that logs the client name, then hands the request unchanged to
 * CloudAgentExternalService: placeCall goes to placeExternalCall and placeProgressiveCall to
 * placeExternalProgressiveCall. The client argument is used only in the log line and is not passed
 * on.
 */
package org.teldaren.service.impl;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.common.exceptions.CallingException;
import org.teldaren.external.service.CloudAgentExternalService;
import org.teldaren.service.CallingService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CallingServiceImpl implements CallingService {

    private static final Logger log = LoggerFactory.getLogger(CallingServiceImpl.class);

    private final CloudAgentExternalService cloudAgentExternalService;

    public CallingServiceImpl(CloudAgentExternalService cloudAgentExternalService) {
        this.cloudAgentExternalService = cloudAgentExternalService;
    }

    @Override
    public BaseResponseDTO placeCall(CallingRequestDto callingRequestDto, String client) throws CallingException {
        log.info("Placing call for client {}", client);
        // Nothing is mapped here: the code, the message and any CallingException are exactly what
        // CloudAgentExternalService produces.
        return cloudAgentExternalService.placeExternalCall(callingRequestDto);
    }

    @Override
    public BaseResponseDTO placeProgressiveCall(CallingRequestDto callingRequestDto, String client)
            throws CallingException {
        log.info("Placing progressive call for client {}", client);
        return cloudAgentExternalService.placeExternalProgressiveCall(callingRequestDto);
    }
}
