/*
 * Supplies a "Bearer "-prefixed SSO access token and keeps the last token in a static field shared
 * by every instance. On each request the cached token is first checked with the SSO service. A new
 * one is fetched with the configured username and password only when nothing is cached or the
 * check does not return SUCCESS.
 */
package com.dortavik.financereporting.cache.impl;

import com.dortavik.financereporting.cache.LocalCacheService;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.oauth2.resource.controller.Response;
import com.dortavik.oauth2.resource.service.SsoService;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class LocalCacheServiceImpl implements LocalCacheService {

    private static final Logger log = LoggerFactory.getLogger(LocalCacheServiceImpl.class);

    private static final String BEARER_PREFIX = "Bearer ";

    /**
     * Starts empty, so the first call always fetches a token.
     */
    private static String bearerToken = "";

    private final SsoService ssoService;

    @Value("${sso.username}")
    private String ssoUsername;

    @Value("${sso.password}")
    private String ssoPassword;

    @Override
    public String getAuthorizationToken() {
        // Stores either the still-valid cached token or a freshly fetched one.
        bearerToken = getSsoToken();
        return BEARER_PREFIX + bearerToken;
    }

    private String getSsoToken() {
        String ssoToken = bearerToken;
        // The empty check skips a validation round trip when nothing is cached; any non-empty
        // token still costs one checkUserAccessToken call per request.
        if (!StringUtils.isEmpty(ssoToken) && isValidTokenCached(ssoToken))
            return bearerToken;
        return doGetToken();
    }

    private String doGetToken() {
        Response<String> tokenResponse = this.ssoService.getUserAccessToken(ssoUsername, ssoPassword);
        // A non-SUCCESS status throws before anything is returned, so the assignment in
        // getAuthorizationToken never runs and bearerToken keeps its previous value.
        if (!Response.RequestStatus.SUCCESS.equals(tokenResponse.getStatus()))
            throw new ApplicationException("Unable to fetch token from sso");
        return tokenResponse.getResponse();
    }

    private boolean isValidTokenCached(String token) {
        Response<String> response = this.ssoService.checkUserAccessToken(token);
        return Response.RequestStatus.SUCCESS.equals(response.getStatus());
    }
}
