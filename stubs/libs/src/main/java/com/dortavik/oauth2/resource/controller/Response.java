// Stand-in for the maker's SSO resource-server library: the answer envelope of its SSO calls.
package com.dortavik.oauth2.resource.controller;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Response<T> {

  public enum RequestStatus {
    SUCCESS, FAILURE
  }

  private RequestStatus status;

  private T response;
}
