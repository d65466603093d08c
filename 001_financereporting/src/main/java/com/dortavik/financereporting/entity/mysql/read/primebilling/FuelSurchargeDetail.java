/*
 * Maps rows of prime_billing.fuel_surcharge to a JPA entity holding the diesel-rate inputs,
 * tolerance settings and resulting surcharge for one trip booking, linked by tripBookId. Only
 * tripBookId, applicability and total are declared non-null; the rate and tolerance columns may be
 * absent. Lombok supplies accessors and both constructors, leaving inherited BaseAuditableEntity
 * fields to setters.
 */
package com.dortavik.financereporting.entity.mysql.read.primebilling;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "prime_billing.fuel_surcharge")
@AllArgsConstructor(
    onConstructor =
        @__(
            @ConstructorProperties({
              "tripBookId",
              "fuelSurchargeApplicability",
              "baseDieselRate",
              "billingDieselRate",
              "toleranceType",
              "toleranceAmount",
              "dieselRateDifference",
              "toleranceHit",
              "fuelSurcharge",
              "total"
            })))
@NoArgsConstructor
@Getter
@Setter
public class FuelSurchargeDetail extends BaseAuditableEntity {

  @Column(nullable = false, name = "trip_book_id")
  private Long tripBookId;

  // The Java field name differs from the column name applicability, and JPQL or Criteria queries
  // must use the field name.
  @Column(nullable = false, name = "applicability")
  private String fuelSurchargeApplicability;

  @Column(nullable = true, name = "base_diesel_rate")
  private BigDecimal baseDieselRate;

  @Column(nullable = true, name = "billing_diesel_rate")
  private BigDecimal billingDieselRate;

  @Column(nullable = true, name = "tolerance_type")
  private String toleranceType;

  @Column(nullable = true, name = "tolerance_amount")
  private BigDecimal toleranceAmount;

  @Column(nullable = true, name = "diesel_rate_difference")
  private BigDecimal dieselRateDifference;

  // Nullable Boolean, so callers must handle null as a third state besides true and false.
  @Column(nullable = true, name = "tolerance_hit")
  private Boolean toleranceHit;

  @Column(nullable = true, name = "fuel_surcharge")
  private BigDecimal fuelSurcharge;

  @Column(nullable = false, name = "total")
  private BigDecimal total;
}
