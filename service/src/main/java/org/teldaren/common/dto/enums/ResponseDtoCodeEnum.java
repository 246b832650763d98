/*
 * Failure codes for responses and CallingException; the client test treats code 0 as success,
 * which no constant uses.
 */
package org.teldaren.common.dto.enums;

public enum ResponseDtoCodeEnum {

    FAILURE(1),
    UNABLE_TO_PROCESS_THIS_REQUEST(2);

    private final int code;

    ResponseDtoCodeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
