/*
 * Static JPA metamodel for FranchiseGstDeduction, filled by the persistence provider at startup so
 * Criteria queries can name its columns with type checking; each field must match an entity
 * attribute name.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.base.BaseEntity_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FranchiseGstDeduction.class)
public abstract class FranchiseGstDeduction_ extends BaseEntity_ {

  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> sgst;
  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> total;
  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> ugst;
  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> percentage;
  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> cgst;
  /**
   * cnBookId is the only Long here; the rest are BigDecimal, so Criteria comparisons on them take
   * BigDecimal values.
   */
  public static volatile SingularAttribute<FranchiseGstDeduction, Long> cnBookId;
  public static volatile SingularAttribute<FranchiseGstDeduction, BigDecimal> igst;

}
