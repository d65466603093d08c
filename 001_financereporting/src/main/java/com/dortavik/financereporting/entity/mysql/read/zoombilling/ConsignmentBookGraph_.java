/*
 * Declares the JPA static metamodel for ConsignmentBookGraph: one typed attribute for each entity
 * field, which the persistence provider fills in when the persistence unit starts so Criteria API
 * queries can name fields without string literals. Each attribute's second type argument matches
 * the entity field's Java type, and each name must match the field name exactly for the provider
 * to bind it. The class is abstract and holds only static fields, and the order of the
 * declarations carries no meaning.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.AppointmentDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.BusinessDevelopmentSurcharge;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.CanteenDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.CodDod;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.DeliveryReattempt;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.FOD;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.FOV;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.FuelSurcharge;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.GovernmentCompoundDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.GreenTax;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.HandlingCharges;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.HazardousHandling;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.HigherFloor;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.LiquidHandling;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.MallDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.MetroCongestion;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.ODA;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.ProcessingCharges;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.RailwayDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.SezDelivery;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.SundayDelivery;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The class literal tells the provider which entity these attributes describe; until it
 * initializes the metamodel, every attribute here is null, so a reference made before then sees
 * null.
 */
@StaticMetamodel(ConsignmentBookGraph.class)
public abstract class ConsignmentBookGraph_ {

    /**
     * volatile makes the provider's one-time writes at startup visible to any thread that later
     * builds queries, without extra locking. Association attributes like this one can be passed to
     * join or fetch in a criteria query to reach the charge entity.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, GovernmentCompoundDelivery>
            governmentCompoundDelivery;
    public static volatile SingularAttribute<ConsignmentBookGraph, CanteenDelivery> canteenDelivery;
    public static volatile SingularAttribute<ConsignmentBookGraph, HigherFloor> higherFloor;
    public static volatile SingularAttribute<ConsignmentBookGraph, AppointmentDelivery> appointmentDelivery;
    /**
     * fOV and fOD keep the entity's exact spelling; a path such as
     * root.get(ConsignmentBookGraph_.fOV) depends on it.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, FOV> fOV;
    public static volatile SingularAttribute<ConsignmentBookGraph, HazardousHandling> hazardousHandling;
    public static volatile SingularAttribute<ConsignmentBookGraph, LiquidHandling> liquidHandling;
    public static volatile SingularAttribute<ConsignmentBookGraph, GreenTax> greenTax;
    public static volatile SingularAttribute<ConsignmentBookGraph, String> cnoteType;
    public static volatile SingularAttribute<ConsignmentBookGraph, DeliveryReattempt> deliveryReattempt;
    /**
     * id, cnote, cnoteType and the two timestamps are the plain columns; the rest point at charge
     * entities, as their type arguments show.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, Long> id;
    public static volatile SingularAttribute<ConsignmentBookGraph, CodDod> codDod;
    public static volatile SingularAttribute<ConsignmentBookGraph, MetroCongestion> metroCongestion;
    public static volatile SingularAttribute<ConsignmentBookGraph, ProcessingCharges> processingCharges;
    public static volatile SingularAttribute<ConsignmentBookGraph, HandlingCharges> handlingCharges;
    public static volatile SingularAttribute<ConsignmentBookGraph, Long> createdTimestamp;
    public static volatile SingularAttribute<ConsignmentBookGraph, RailwayDelivery> railwayDelivery;
    public static volatile SingularAttribute<ConsignmentBookGraph, Long> bookingTimestamp;
    public static volatile SingularAttribute<ConsignmentBookGraph, ODA> oda;
    public static volatile SingularAttribute<ConsignmentBookGraph, SundayDelivery> sundayDelivery;
    public static volatile SingularAttribute<ConsignmentBookGraph, String> cnote;
    /**
     * Typed BigDecimal like the entity field, so aggregates built from it, such as a criteria sum,
     * stay typed as BigDecimal.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, BigDecimal> totalCharges;
    public static volatile SingularAttribute<ConsignmentBookGraph, FOD> fOD;
    /**
     * BasicFreight comes from this same package, so no import appears for it.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, BasicFreight> basicFreight;
    public static volatile SingularAttribute<ConsignmentBookGraph, FuelSurcharge> fuelSurcharge;
    public static volatile SingularAttribute<ConsignmentBookGraph, MallDelivery> mallDelivery;
    public static volatile SingularAttribute<ConsignmentBookGraph, BusinessDevelopmentSurcharge>
            businessDevelopmentSurcharge;
    /**
     * Adding a field to the entity means adding an attribute here with the same name and type.
     */
    public static volatile SingularAttribute<ConsignmentBookGraph, SezDelivery> sezDelivery;

}
