/*
 * JPA entity for rows of prime_contract_route in the contract_management_system schema. Each row
 * holds a route's code and hash, quantity and freight charges, enum-typed status, trip and freight
 * types, distance, contract id, validity dates and active flag. Lombok supplies only getters.
 * Every setter is hand-written and only assigns its field, so nothing here guards the non-nullable
 * columns.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;
import com.dortavik.financereporting.enums.FreightType;
import com.dortavik.financereporting.enums.PrimeContractRouteStatus;
import com.dortavik.financereporting.enums.prime.billing.TripType;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Getter;

import org.joda.time.DateTime;

/**
 * No constructor is declared, so the implicit public no-argument constructor serves JPA
 * instantiation.
 */
@Entity
@Table(name = "contract_management_system.prime_contract_route")
@Getter
public class PrimeContractRoute extends BaseAuditableEntity {

  /**
   * code and contractRouteHash are declared non-null with length limits of 32 and 128 characters,
   * and the setters below check neither rule.
   */
  @Column(name = "code", nullable = false, length = 32)
  private String code;

  @Column(name = "contract_route_hash", nullable = false, length = 128)
  private String contractRouteHash;

  @Column(name = "standard_uom_quantity", nullable = false, length = 128)
  private BigDecimal standardUomQuantity;

  @Column(name = "freight_charges")
  private BigDecimal freightCharges;

  /**
   * Enums are stored by name, so renaming a constant in PrimeContractRouteStatus, TripType or
   * FreightType breaks reading rows that still hold the old name.
   */
  @Column(name = "status")
  @Enumerated(EnumType.STRING)
  private PrimeContractRouteStatus status;

  @Column(name = "trip_type")
  @Enumerated(EnumType.STRING)
  private TripType tripType;

  @Column(name = "freight_type")
  @Enumerated(EnumType.STRING)
  private FreightType freightType;

  @Column(name = "vehicle_type")
  private String vehicleType;

  @Column(name = "charge_basis")
  private String chargeBasis;

  @Column(name = "green_tax")
  private Boolean greenTax;

  @Column(name = "route_distance")
  private Double routeDistance;

  /**
   * contractId is held as a plain Long, not a mapped association, so no contract entity is loaded
   * with the route.
   */
  @Column(name = "contract_id")
  private Long contractId;

  @Column(name = "route_effective_date")
  private DateTime routeEffectiveDate;

  @Column(name = "route_expiry_date")
  private DateTime routeExpiryDate;

  @Column(name = "tat")
  private Long tat;

  @Column(name = "is_active")
  private Boolean isActive;

  public void setCode(final String code) {
    this.code = code;
  }

  public void setContractRouteHash(final String contractRouteHash) {
    this.contractRouteHash = contractRouteHash;
  }

  public void setStandardUomQuantity(final BigDecimal standardUomQuantity) {
    this.standardUomQuantity = standardUomQuantity;
  }

  public void setFreightCharges(final BigDecimal freightCharges) {
    this.freightCharges = freightCharges;
  }

  public void setStatus(final PrimeContractRouteStatus status) {
    this.status = status;
  }

  public void setTripType(final TripType tripType) {
    this.tripType = tripType;
  }

  public void setFreightType(final FreightType freightType) {
    this.freightType = freightType;
  }

  public void setVehicleType(final String vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setChargeBasis(final String chargeBasis) {
    this.chargeBasis = chargeBasis;
  }

  public void setGreenTax(final Boolean greenTax) {
    this.greenTax = greenTax;
  }

  public void setRouteDistance(final Double routeDistance) {
    this.routeDistance = routeDistance;
  }

  public void setContractId(final Long contractId) {
    this.contractId = contractId;
  }

  public void setRouteEffectiveDate(final DateTime routeEffectiveDate) {
    this.routeEffectiveDate = routeEffectiveDate;
  }

  public void setRouteExpiryDate(final DateTime routeExpiryDate) {
    this.routeExpiryDate = routeExpiryDate;
  }

  public void setTat(final Long tat) {
    this.tat = tat;
  }

  @Override
  public void setIsActive(final Boolean isActive) {
    this.isActive = isActive;
  }
}
