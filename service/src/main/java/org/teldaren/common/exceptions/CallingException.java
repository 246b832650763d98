/*
 * Checked exception tagged with a ResponseDtoCodeEnum. The constant's name becomes the message, so
 * passing null throws NullPointerException in the constructor.
 */
package org.teldaren.common.exceptions;

import org.teldaren.common.dto.enums.ResponseDtoCodeEnum;

public class CallingException extends Exception {

    private final ResponseDtoCodeEnum responseDtoCodeEnum;

    public CallingException(ResponseDtoCodeEnum responseDtoCodeEnum) {
        super(responseDtoCodeEnum.name());
        this.responseDtoCodeEnum = responseDtoCodeEnum;
    }

    public ResponseDtoCodeEnum getResponseDtoCodeEnum() {
        return responseDtoCodeEnum;
    }
}
