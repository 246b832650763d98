/*
 * Places IVR calls through CloudAgentExternalService.placeIvrCall, logging the client name, which
 * is not passed on. The batch method loops through placeIvrCall in list order and collects each
 * reply into one response object.
 */
package org.teldaren.service.impl;

import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.ArrayList;
import java.util.List;

import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.client.dto.response.IvrCallingBatchResponseDto;
import org.teldaren.common.exceptions.CallingException;
import org.teldaren.external.service.CloudAgentExternalService;
import org.teldaren.service.IvrCallingService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IvrCallingServiceImpl implements IvrCallingService {

    private static final Logger log = LoggerFactory.getLogger(IvrCallingServiceImpl.class);

    private final CloudAgentExternalService cloudAgentExternalService;

    public IvrCallingServiceImpl(CloudAgentExternalService cloudAgentExternalService) {
        this.cloudAgentExternalService = cloudAgentExternalService;
    }

    @Override
    public BaseResponseDTO placeIvrCall(IvrCallingRequestDto ivrCallingRequestDto, String client)
            throws CallingException {
        log.info("Placing ivr call for client {}", client);
        return cloudAgentExternalService.placeIvrCall(ivrCallingRequestDto);
    }

    @Override
    public IvrCallingBatchResponseDto placeIvrCallBatch(IvrCallingBatchRequestDto ivrCallingBatchRequestDto,
            String client) throws CallingException {
        // Requests run one after another. The first CallingException leaves the method, dropping
        // the replies gathered so far, while the earlier requests have already gone to the
        // external service. A FAILURE reply is not an exception, so it is stored and the loop goes
        // on.
        List<BaseResponseDTO> responses = new ArrayList<>();
        // An empty list gives an empty responses list; a null list throws NullPointerException.
        for (IvrCallingRequestDto ivrCallingRequestDto : ivrCallingBatchRequestDto.getIvrCallingRequests()) {
            // Calling this class's own placeIvrCall gives each batch request its own log line.
            responses.add(placeIvrCall(ivrCallingRequestDto, client));
        }
        IvrCallingBatchResponseDto ivrCallingBatchResponseDto = new IvrCallingBatchResponseDto();
        ivrCallingBatchResponseDto.setResponses(responses);
        return ivrCallingBatchResponseDto;
    }
}
