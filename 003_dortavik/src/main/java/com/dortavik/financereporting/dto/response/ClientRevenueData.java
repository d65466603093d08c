/*
 * Holds a revenue amount for the period from fromDate to toDate. The all-args constructor is
 * package-private, so code outside this package creates instances through the builder.
 */
package com.dortavik.financereporting.dto.response;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ClientRevenueData {
  BigDecimal revenue;
  Long fromDate;
  Long toDate;
}
