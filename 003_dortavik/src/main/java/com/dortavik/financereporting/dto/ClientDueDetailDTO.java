/*
 * Carries a client's total open amount with a per-service breakdown of dues, built by builder or
 * setters; each nested entry gets equals and hashCode from all four of its fields.
 */
package com.dortavik.financereporting.dto;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ClientDueDetailDTO {

  private String clientCode;

  private BigDecimal openAmount;

  private List<DueDetails> dueDetails;

  @Data
  @EqualsAndHashCode
  @ToString
  public static class DueDetails {

    private ServiceType serviceType;

    private BigDecimal openAmount;

    /**
     * Boxed, so it can be null when unset.
     */
    private Long dueDate;

    private Long numberOfInvoices;
  }
}
