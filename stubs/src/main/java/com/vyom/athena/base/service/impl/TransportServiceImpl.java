// Stands in for the athena base library, which no registry serves: the members this project calls.
package com.vyom.athena.base.service.impl;

import com.vyom.athena.base.exception.TransportException;
import com.vyom.athena.base.service.TransportService;

import java.net.URI;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service
public class TransportServiceImpl implements TransportService {

    private final RestTemplate restTemplate = new RestTemplate();

    @Override
    public <T> T executePost(String url, Object body, HttpHeaders headers, Class<T> responseType, String initials)
            throws TransportException {
        return execute(URI.create(url), HttpMethod.POST, new HttpEntity<>(body, headers), responseType, initials);
    }

    @Override
    public String executeGet(String url, HttpHeaders headers, Map<String, ?> uriVariables, String initials)
            throws TransportException {
        URI uri = uriVariables == null ? URI.create(url) : restTemplate.getUriTemplateHandler().expand(url, uriVariables);
        return execute(uri, HttpMethod.GET, new HttpEntity<>(headers), String.class, initials);
    }

    private <T> T execute(URI uri, HttpMethod method, HttpEntity<?> entity, Class<T> responseType, String initials)
            throws TransportException {
        try {
            return restTemplate.exchange(uri, method, entity, responseType).getBody();
        } catch (RestClientException | IllegalArgumentException e) {
            throw new TransportException(initials + ": " + method + " request failed", e);
        }
    }
}
