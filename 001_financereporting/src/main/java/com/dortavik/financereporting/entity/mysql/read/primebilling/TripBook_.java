/*
 * Declares the JPA static metamodel for TripBook, giving Criteria API queries typed references to
 * its attributes instead of string names. The persistence provider fills these static fields when
 * it initializes the entity. The superclass adds the attributes inherited from BaseEntity.
 */
package com.dortavik.financereporting.entity.mysql.read.primebilling;

import com.dortavik.financereporting.entity.base.BaseEntity_;
import com.dortavik.financereporting.enums.FreightType;
import com.dortavik.financereporting.enums.RouteType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.TripBookStatus;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Each field's name and type must match the TripBook attribute it mirrors, or the provider will
 * not populate it.
 */
@StaticMetamodel(TripBook.class)
public abstract class TripBook_ extends BaseEntity_ {
    public static volatile SingularAttribute<TripBook, ServiceType> serviceType;
    public static volatile SingularAttribute<TripBook, Long> arrivalTimestamp;
    public static volatile SingularAttribute<TripBook, String> contractRouteCode;
    public static volatile SingularAttribute<TripBook, String> contractRoute;
    public static volatile SingularAttribute<TripBook, String> journeyId;
    public static volatile SingularAttribute<TripBook, FreightType > freightType;
    public static volatile SingularAttribute<TripBook, TripBookStatus> tripBookStatus;
    public static volatile SingularAttribute<TripBook, String> destinationCity;
    /**
     * This is named after the entity field tripType, not its route_type column, so criteria paths
     * must use this name.
     */
    public static volatile SingularAttribute<TripBook, RouteType> tripType;
    public static volatile SingularAttribute<TripBook, Long> departureTimestamp;
    public static volatile SingularAttribute<TripBook, String> originCity;
    public static volatile SingularAttribute<TripBook, String> vehicleNumber;
    public static volatile SingularAttribute<TripBook, BigDecimal> totalCharges;
    public static volatile SingularAttribute<TripBook, Long> distanceCoveredKms;
    public static volatile SingularAttribute<TripBook, String> contractCode;
    public static volatile SingularAttribute<TripBook, String> tripClientCode;
    public static volatile SingularAttribute<TripBook, String> vehicleType;
}
