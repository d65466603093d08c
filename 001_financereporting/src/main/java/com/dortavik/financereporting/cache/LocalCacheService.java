/*
 * Exposes a single call returning an authorization token string.
 */
package com.dortavik.financereporting.cache;

public interface LocalCacheService {
    String getAuthorizationToken();
}
