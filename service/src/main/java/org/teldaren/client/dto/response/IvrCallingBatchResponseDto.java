/*
 * Holds one BaseResponseDTO per batch request, in request order, as
 * IvrCallingServiceImpl.placeIvrCallBatch fills it.
 */
package org.teldaren.client.dto.response;

import com.vyom.athena.base.dto.BaseResponseDTO;

import java.util.List;

public class IvrCallingBatchResponseDto {

    private List<BaseResponseDTO> responses;

    public List<BaseResponseDTO> getResponses() {
        return responses;
    }

    public void setResponses(List<BaseResponseDTO> responses) {
        this.responses = responses;
    }
}
