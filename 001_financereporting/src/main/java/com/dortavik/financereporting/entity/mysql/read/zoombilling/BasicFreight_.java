/*
 * JPA static metamodel for BasicFreight. The persistence provider fills these static fields at
 * startup, and criteria queries use them to name attributes with checked types instead of strings.
 * Each field must keep the same name and type as the entity field it mirrors.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.ConsignmentChargeAttribute_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BasicFreight.class)
public abstract class BasicFreight_ extends ConsignmentChargeAttribute_ {

  public static volatile SingularAttribute<BasicFreight, BigDecimal> volume;
  public static volatile SingularAttribute<BasicFreight, Integer> boxes;
  public static volatile SingularAttribute<BasicFreight, BigDecimal> laneCft;
  public static volatile SingularAttribute<BasicFreight, BigDecimal> actualWeight;
  public static volatile SingularAttribute<BasicFreight, BigDecimal> finalChargedWeight;
  public static volatile SingularAttribute<BasicFreight, BigDecimal> finalLaneRate;
  public static volatile SingularAttribute<BasicFreight, ConsignmentBook> consignmentBook;
}
