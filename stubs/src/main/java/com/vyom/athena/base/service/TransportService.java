// Stand-in for the athena base library, which no registry serves: the members called here.
package com.vyom.athena.base.service;

import com.vyom.athena.base.exception.TransportException;

import java.net.URI;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Sends each url as given, already encoded, unless uriVariables fill it; a failed request or error
 * status throws TransportException.
 */
@Service
public class TransportService {

    /**
     * Both requests go through this one default RestTemplate, and initials is used only as the
     * prefix of the TransportException message.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    public <T> T executePost(String url, Object body, HttpHeaders headers, Class<T> responseType, String initials)
            throws TransportException {
        return execute(URI.create(url), HttpMethod.POST, new HttpEntity<>(body, headers), responseType, initials);
    }

    public String executeGet(String url, HttpHeaders headers, Map<String, ?> uriVariables, String initials)
            throws TransportException {
        URI uri = uriVariables == null ? URI.create(url) : restTemplate.getUriTemplateHandler().expand(url, uriVariables);
        return execute(uri, HttpMethod.GET, new HttpEntity<>(headers), String.class, initials);
    }

    private <T> T execute(URI uri, HttpMethod method, HttpEntity<?> entity, Class<T> responseType, String initials)
            throws TransportException {
        try {
            return restTemplate.exchange(uri, method, entity, responseType).getBody();
        } catch (RestClientException e) {
            throw new TransportException(initials + ": " + method + " request failed", e);
        }
    }
}
