// Stands in for the athena base library, which no registry serves: the members this project calls.
package com.vyom.athena.base.service;

import com.vyom.athena.base.exception.TransportException;

import java.util.Map;

import org.springframework.http.HttpHeaders;

/**
 * Sends HTTP requests. The url goes out as given, already encoded; initials name the caller in
 * errors. A request that fails or gets an error status throws TransportException.
 */
public interface TransportService {

    <T> T executePost(String url, Object body, HttpHeaders headers, Class<T> responseType, String initials)
            throws TransportException;

    /** uriVariables, when given, fill the url's {name} placeholders. */
    String executeGet(String url, HttpHeaders headers, Map<String, ?> uriVariables, String initials)
            throws TransportException;
}
