// Stand-in for the athena base library, which no registry serves: the members called here.
package com.vyom.athena.base.exception;

public class TransportException extends Exception {

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
