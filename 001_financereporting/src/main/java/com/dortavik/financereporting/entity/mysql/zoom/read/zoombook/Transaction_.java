/*
 * JPA static metamodel for Transaction; the persistence provider fills these static volatile
 * fields at startup, and Criteria queries use them to refer to columns by typed handle instead of
 * string names.
 */
package com.dortavik.financereporting.entity.mysql.zoom.read.zoombook;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings("unused")
@StaticMetamodel(Transaction.class)
public abstract class Transaction_ {

  public static volatile SingularAttribute<Transaction, String> transactionType;
  public static volatile SingularAttribute<Transaction, String> reference;
  public static volatile SingularAttribute<Transaction, String> txnNo;
  public static volatile SingularAttribute<Transaction, Long> createdAt;
  public static volatile SingularAttribute<Transaction, BigDecimal> amount;
  public static volatile SingularAttribute<Transaction, String> transactionHeader;
  /**
   * Since Transaction has no mapped relationship to BookUser, queries join the two by comparing
   * this attribute with BookUser_.id, for example cb.equal(txn.get(Transaction_.bookUserId),
   * user.get(BookUser_.id)).
   */
  public static volatile SingularAttribute<Transaction, Long> bookUserId;
  public static volatile SingularAttribute<Transaction, Long> id;
  public static volatile SingularAttribute<Transaction, String> transactionSubHeader;
  /**
   * Typed as Integer to match the entity, so comparisons against it need integer literals.
   */
  public static volatile SingularAttribute<Transaction, Integer> creditDebitFlag;

}
