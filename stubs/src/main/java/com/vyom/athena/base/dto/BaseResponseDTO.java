// Stand-in for the athena base library, which no registry serves: the members called here.
package com.vyom.athena.base.dto;

public class BaseResponseDTO {

    /** 0, the value a new response starts with, means success. */
    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
