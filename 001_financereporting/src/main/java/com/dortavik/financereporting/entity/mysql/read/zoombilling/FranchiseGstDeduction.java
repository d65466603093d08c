/*
 * JPA entity mapped to the franchise_gst_deduction table of the zoom_billing schema, holding a
 * percentage, the igst, cgst, ugst and sgst amounts and a total for one cnBookId. Lombok generates
 * accessors, toString, a builder and both constructors; the no-argument one is what JPA uses to
 * instantiate rows.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.base.BaseEntity;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Table(name = "zoom_billing.franchise_gst_deduction")
@Entity
@Getter
@ToString
@Setter
@Builder
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "cnBookId",
    "percentage",
    "igst",
    "cgst",
    "ugst",
    "sgst",
    "total"
})))
@NoArgsConstructor
public class FranchiseGstDeduction extends BaseEntity {

  private static final Logger LOGGER = LoggerFactory.getLogger(FranchiseGstDeduction.class);

  // cnBookId is a plain Long column, not a mapped association, so no linked entity is loaded along
  // with this row.
  @Column(name = "cn_book_id", nullable = false)
  private Long cnBookId;
  @Column(name = "percentage")
  private BigDecimal percentage;
  @Column(name = "igst")
  private BigDecimal igst;
  @Column(name = "cgst")
  private BigDecimal cgst;
  @Column(name = "ugst")
  private BigDecimal ugst;
  @Column(name = "sgst")
  private BigDecimal sgst;
  @Column(name = "total")
  private BigDecimal total;
}
