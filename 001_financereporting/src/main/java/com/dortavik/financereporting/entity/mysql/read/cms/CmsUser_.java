/*
 * JPA metamodel for CmsUser with typed paths to its id, names, contact number and email. It
 * extends no auditable base, so these are the only attributes its queries can reach.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CmsUser.class)
public abstract class CmsUser_ {
  public static volatile SingularAttribute<CmsUser, String> firstName;

  public static volatile SingularAttribute<CmsUser, String> lastName;

  public static volatile SingularAttribute<CmsUser, String> contactNumber;

  public static volatile SingularAttribute<CmsUser, Long> id;

  public static volatile SingularAttribute<CmsUser, String> email;
}
