/*
 * Wraps the ordered list of IVR requests that IvrCallingServiceImpl places one by one; a null list
 * makes that loop throw NullPointerException.
 */
package org.teldaren.client.dto.request;

import java.util.List;

public class IvrCallingBatchRequestDto {

    private List<IvrCallingRequestDto> ivrCallingRequests;

    public List<IvrCallingRequestDto> getIvrCallingRequests() {
        return ivrCallingRequests;
    }

    public void setIvrCallingRequests(List<IvrCallingRequestDto> ivrCallingRequests) {
        this.ivrCallingRequests = ivrCallingRequests;
    }
}
