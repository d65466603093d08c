package com.dortavik.financereporting.dto.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of rows with the total count over all pages; page is 1-based.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaginatedResponse<T> {

  private List<T> data;

  private long totalCount;

  private int page;

  private int size;
}
