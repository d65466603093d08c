/*
 * Holds tax figures for one consignment book entry. Two partial constructors fill either the tax
 * percentage or the invoice base and total amounts, leaving the other fields null.
 */
package com.dortavik.financereporting.pojo;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class ConsignmentTaxData {

  private String cnBookId;
  private BigDecimal invoiceBaseAmount;
  private BigDecimal invoiceTotalAmount;
  private BigDecimal taxPercentage;

  public ConsignmentTaxData(Long cnBookId, BigDecimal taxPercentage){
    // A null Long becomes the text "null" here, because String.valueOf(Object) is chosen for the
    // boxed argument.
    this.cnBookId = String.valueOf(cnBookId);
    this.taxPercentage = taxPercentage;
  }
  public ConsignmentTaxData(String cnBookId, BigDecimal invoiceBaseAmount, BigDecimal invoiceTotalAmount){
    this.cnBookId = cnBookId;
    this.invoiceBaseAmount = invoiceBaseAmount;
    this.invoiceTotalAmount = invoiceTotalAmount;
  }
}
