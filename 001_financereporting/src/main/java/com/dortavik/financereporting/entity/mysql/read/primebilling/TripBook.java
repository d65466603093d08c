/*
 * Maps each row of the prime_billing.trip_book table to a JPA entity describing one trip: service,
 * vehicle, route, freight, distance, status, charges, timing, cities and contract references.
 * Lombok supplies the accessors, a builder and both constructors. JPA uses the no-argument
 * constructor to create instances, and the builder relies on the all-arguments one.
 */
package com.dortavik.financereporting.entity.mysql.read.primebilling;

import com.dortavik.financereporting.entity.base.BaseEntity;
import com.dortavik.financereporting.enums.FreightType;
import com.dortavik.financereporting.enums.RouteType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.TripBookStatus;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

@Table(name = "prime_billing.trip_book")
@Entity
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Slf4j
public class TripBook extends BaseEntity {

  @Column(name = "journey_id")
  private String journeyId;

  /**
   * This is the only column declared non-null here. It is stored as the enum constant's name, so
   * renaming a ServiceType constant would stop existing rows from loading.
   */
  @Column(name = "service_type", nullable = false)
  @Enumerated(EnumType.STRING)
  private ServiceType serviceType;

  @Column(name = "trip_client_code")
  private String tripClientCode;

  @Column(name = "vehicle_number")
  private String vehicleNumber;

  @Column(name = "vehicle_type")
  private String vehicleType;

  /**
   * The field name differs from the column. Java code and criteria queries use tripType, while the
   * database column is route_type.
   */
  @Column(name = "route_type")
  @Enumerated(EnumType.STRING)
  private RouteType tripType;

  @Column(name = "freight_type")
  @Enumerated(EnumType.STRING)
  private FreightType freightType;

  @Column(name = "distance_covered_kms")
  private Long distanceCoveredKms;

  /**
   * Like the other enums, the status is stored by constant name, here in a column called status.
   */
  @Column(name = "status")
  @Enumerated(EnumType.STRING)
  private TripBookStatus tripBookStatus;

  @Column(name = "total_charges")
  private BigDecimal totalCharges;

  @Column(name = "departure_timestamp")
  private Long departureTimestamp;

  @Column(name = "arrival_timestamp")
  private Long arrivalTimestamp;

  @Column(name = "origin_city")
  private String originCity;

  @Column(name = "destination_city")
  private String destinationCity;

  @Column(name = "contract_code")
  private String contractCode;

  @Column(name = "contract_route_code")
  private String contractRouteCode;

  @Column(name = "contract_route")
  private String contractRoute;
}
