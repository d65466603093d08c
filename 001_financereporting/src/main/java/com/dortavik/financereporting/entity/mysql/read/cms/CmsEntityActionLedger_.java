/*
 * JPA metamodel for CmsEntityActionLedger. It extends no base metamodel, so id and createdBy are
 * declared directly, and these fields are its whole set of criteria paths.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.joda.time.DateTime;

@StaticMetamodel(CmsEntityActionLedger.class)
public abstract class CmsEntityActionLedger_ {
  /**
   * The from and to states each have separate code and name string paths, so a filter must choose
   * which of the two it matches on.
   */
  public static volatile SingularAttribute<CmsEntityActionLedger, String> fromStateCode;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> entityCode;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> toStateName;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> createdBy;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> entityType;

  /**
   * createdTimestamp is Joda DateTime, so range filters need DateTime bounds.
   */
  public static volatile SingularAttribute<CmsEntityActionLedger, DateTime> createdTimestamp;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> fromStateName;

  public static volatile SingularAttribute<CmsEntityActionLedger, Long> id;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> toStateCode;

  public static volatile SingularAttribute<CmsEntityActionLedger, String> remarks;

  public static volatile SingularAttribute<CmsEntityActionLedger, Boolean> notificationSent;
}
