// Stand-in for the maker's zoom-billing library envelope: the members ZoomTechServiceImpl reads.
package com.dortavik.zoom.billing.dto.audit;

import lombok.Data;

@Data
public class Response<T> {

  private T response;

  private String errorMessage;
}
