/*
 * JPA static metamodel for ODA; the persistence provider fills the static field at startup so
 * Criteria queries can reference category with type checking.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.zoom.billing.enums.ODACategory;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ODA.class)
public abstract class ODA_ extends ConsignmentChargeAttribute_ {

  /**
   * Typed handle for the enum-valued category column.
   */
  public static volatile SingularAttribute<ODA, ODACategory> category;
}
