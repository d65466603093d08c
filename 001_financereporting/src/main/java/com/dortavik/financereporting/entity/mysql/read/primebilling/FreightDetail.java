/*
 * Maps rows of prime_billing.basic_freight_details to a JPA entity holding the freight figures for
 * one trip booking, linked to it by tripBookId. It extends BaseAuditableEntity, so whatever that
 * class maps comes along. Lombok supplies accessors plus no-arg and all-args constructors.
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
@Table(name = "prime_billing.basic_freight_details")
@AllArgsConstructor(
    onConstructor =
        @__(
            @ConstructorProperties({
              "tripBookId",
              "chargeBasis",
              "customChargeBasis",
              "ratePerChargeBasis",
              "chargeBasisQuantity",
              "standardUomQuantity",
              "standardFreightCharge",
              "actualWeight",
              "freightCharge"
            })))
@NoArgsConstructor
@Getter
@Setter
public class FreightDetail extends BaseAuditableEntity {

  @Column(nullable = false, name = "trip_book_id")
  private Long tripBookId;

  @Column(nullable = false, name = "charge_basis")
  private String chargeBasis;

  @Column(nullable = false, name = "custom_charge_basis")
  private String customChargeBasis;

  @Column(nullable = false, name = "rate_per_charge_basis")
  private BigDecimal ratePerChargeBasis;

  // Quantity and weight use Double rather than BigDecimal, so multiplying them with the BigDecimal
  // rate needs an explicit conversion.
  @Column(name = "charge_basis_quantity")
  private Double chargeBasisQuantity;

  @Column(nullable = true, name = "standard_uom_quantity")
  private BigDecimal standardUomQuantity;

  @Column(nullable = true, name = "standard_freight_charge")
  private BigDecimal standardFreightCharge;

  @Column(name = "actual_weight")
  private Double actualWeight;

  @Column(nullable = false, name = "freight_charge")
  private BigDecimal freightCharge;
}
