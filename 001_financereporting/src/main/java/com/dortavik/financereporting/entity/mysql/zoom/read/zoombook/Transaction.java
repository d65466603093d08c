/*
 * Maps rows of the transaction table, each a credit or debit entry of an amount against one book
 * user, identified by number, header, sub-header and reference.
 */
package com.dortavik.financereporting.entity.mysql.zoom.read.zoombook;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "zoombook.transaction")
public class Transaction {

  @Id
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "transaction_type")
  private String transactionType;

  @Column(name = "txn_no")
  private String txnNo;

  @Column(name = "transaction_header")
  private String transactionHeader;

  @Column(name = "transaction_sub_header")
  private String transactionSubHeader;

  @Column(name = "reference")
  private String reference;

  /**
   * An Integer column, not a boolean; the code here defines no meaning for its values.
   */
  @Column(name = "credit_debit_flag")
  private Integer creditDebitFlag;

  /**
   * Kept as a raw number rather than a date type, so any conversion happens wherever the value is
   * read.
   */
  @Column(name = "created_at")
  private Long createdAt;

  /**
   * A plain foreign-key value rather than a mapped relationship, so loading the owning BookUser
   * takes a separate lookup or an explicit join on BookUser.id.
   */
  @Column(name = "book_user_id")
  private Long bookUserId;

  /**
   * BigDecimal keeps amounts exact, which matters when they are summed for reporting.
   */
  @Column(name = "amount")
  private BigDecimal amount;
}
