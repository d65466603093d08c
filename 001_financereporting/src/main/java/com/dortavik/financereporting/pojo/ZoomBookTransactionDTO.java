/*
 * Lombok-generated mutable record of one transaction: org code, creation time, number, reference,
 * header texts, credit/debit flag and amount.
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
public class ZoomBookTransactionDTO {
    private String orgCode;
    /**
     * Boxed Long and Integer fields stay null unless set, unlike primitives.
     */
    private Long createdAt;
    private String transactionNumber;
    private String reference;
    private String transactionHeader;
    private String transactionSubHeader;
    private Integer creditDebitFlag;
    private BigDecimal amount;
}
