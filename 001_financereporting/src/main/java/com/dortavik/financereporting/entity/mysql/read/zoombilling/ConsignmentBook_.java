/*
 * Static JPA metamodel for the ConsignmentBook entity. The persistence provider fills each public
 * static volatile SingularAttribute at startup, and Criteria queries then use these fields as
 * type-checked handles to ConsignmentBook attributes instead of string names. Extending
 * BaseEntity_ makes the attributes declared there reachable through the same class. The fields
 * stay null until the persistence unit is initialized.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.base.BaseEntity_;
import com.dortavik.financereporting.enums.CnBookStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Binds this metamodel to ConsignmentBook; the provider matches each field here to an entity
 * attribute by name, so a field renamed here or in the entity is left unset.
 */
@StaticMetamodel(ConsignmentBook.class)
public abstract class ConsignmentBook_ extends BaseEntity_ {

  public static volatile SingularAttribute<ConsignmentBook, String> cnoteType;
  public static volatile SingularAttribute<ConsignmentBook, BasicFreight> basicFreight;
  public static volatile SingularAttribute<ConsignmentBook, String> contractCode;
  public static volatile SingularAttribute<ConsignmentBook, String> fromPincode;
  public static volatile SingularAttribute<ConsignmentBook, String> clientName;
  /**
   * cnBookStatus and serviceType are typed by their enums, so Criteria predicates on them take
   * enum constants rather than strings.
   */
  public static volatile SingularAttribute<ConsignmentBook, CnBookStatus> cnBookStatus;
  public static volatile SingularAttribute<ConsignmentBook, String> fromStateIsoCode;
  public static volatile SingularAttribute<ConsignmentBook, String> laneCode;
  public static volatile SingularAttribute<ConsignmentBook, String> toPincode;
  public static volatile SingularAttribute<ConsignmentBook, String> toPcCode;
  public static volatile SingularAttribute<ConsignmentBook, String> toStateIsoCode;
  public static volatile SingularAttribute<ConsignmentBook, Long> bookingTimestamp;
  public static volatile SingularAttribute<ConsignmentBook, String> consignmentStatus;
  public static volatile SingularAttribute<ConsignmentBook, String> destinationCity;
  public static volatile SingularAttribute<ConsignmentBook, String> cnote;
  public static volatile SingularAttribute<ConsignmentBook, String> toBranchCode;
  public static volatile SingularAttribute<ConsignmentBook, String> clientCode;
  public static volatile SingularAttribute<ConsignmentBook, String> fromBranchCode;
  public static volatile SingularAttribute<ConsignmentBook, String> fromPcCode;
  public static volatile SingularAttribute<ConsignmentBook, String> originCity;
  public static volatile SingularAttribute<ConsignmentBook, BigDecimal> totalCharges;
  public static volatile SingularAttribute<ConsignmentBook, ServiceType> serviceType;

}
