/*
 * JPA static metamodel for BookUser; the persistence provider fills these static volatile fields
 * at startup, and Criteria queries use them to refer to columns with type checking instead of
 * string names.
 */
package com.dortavik.financereporting.entity.mysql.zoom.read.zoombook;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings("unused")
@StaticMetamodel(BookUser.class)
public abstract class BookUser_ {

  /**
   * Each field's Java type matches its entity field, so a misspelled or mistyped attribute fails
   * at compile time.
   */
  public static volatile SingularAttribute<BookUser, String> tenantType;
  public static volatile SingularAttribute<BookUser, BigDecimal> balance;
  public static volatile SingularAttribute<BookUser, String> orgCode;
  public static volatile SingularAttribute<BookUser, Long> id;
  public static volatile SingularAttribute<BookUser, String> functionType;

}
