/*
 * Static JPA metamodel for ZoomLane; the provider sets these volatile static attributes at
 * startup, and Criteria queries use them to filter lanes by city, code, dates, flags or status
 * with typed values.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.joda.time.DateTime;

@StaticMetamodel(ZoomLane.class)
public abstract class ZoomLane_ extends BaseAuditableEntity_ {

  /**
   * Field order has no meaning; only each name and its type must match the ZoomLane field.
   */
  public static volatile SingularAttribute<ZoomLane, String> destinationCity;
  public static volatile SingularAttribute<ZoomLane, DateTime> expiryDate;
  public static volatile SingularAttribute<ZoomLane, BigDecimal> cft;
  public static volatile SingularAttribute<ZoomLane, String> code;
  public static volatile SingularAttribute<ZoomLane, BigDecimal> rate;
  public static volatile SingularAttribute<ZoomLane, String> originCity;
  public static volatile SingularAttribute<ZoomLane, String> laneRateBasis;
  /**
   * isActive is listed here because ZoomLane maps its own is_active column.
   */
  public static volatile SingularAttribute<ZoomLane, Boolean> isActive;
  public static volatile SingularAttribute<ZoomLane, Boolean> isExpress;
  public static volatile SingularAttribute<ZoomLane, DateTime> effectiveDate;
  public static volatile SingularAttribute<ZoomLane, String> status;

}
