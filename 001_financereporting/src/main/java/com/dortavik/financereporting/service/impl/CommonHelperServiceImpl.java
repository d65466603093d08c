package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.service.CommonHelperService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CommonHelperServiceImpl implements CommonHelperService {

  @Value("${finance.public.resource.url}")
  private String publicResourceUrl;

  /**
   * The public link is the configured base URL, the encoded resource and its file name.
   */
  @Override
  public String createPublicAccessResourceUrl(String encodedResource, String fileName) {
    return publicResourceUrl + "/" + encodedResource + "/" + fileName;
  }
}
