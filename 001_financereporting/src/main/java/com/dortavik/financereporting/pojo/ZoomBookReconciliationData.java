/*
 * Lombok-generated mutable holder pairing a transaction number with two BigDecimal amounts,
 * created through the builder or either constructor.
 */
package com.dortavik.financereporting.pojo;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class ZoomBookReconciliationData {
    private String transactionNumber;
    private BigDecimal reconciledAmount;
    private BigDecimal transactionAmount;
}
