/*
 * Maps rows of the book_user table, one account per row with its tenant, organisation, function
 * type and balance, which Transaction rows reference through their bookUserId.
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
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "zoombook.book_user")
public class BookUser {

  @Id
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "tenant_type")
  private String tenantType;

  @Column(name = "org_code")
  private String orgCode;

  @Column(name = "function_type")
  private String functionType;

  /**
   * BigDecimal keeps the stored balance exact, with no floating-point rounding.
   */
  @Column(name = "balance")
  private BigDecimal balance;

}
