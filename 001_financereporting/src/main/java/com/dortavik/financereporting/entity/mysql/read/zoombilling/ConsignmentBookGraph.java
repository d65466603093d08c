/*
 * Maps one row of zoom_billing.consignment_book to a JPA entity holding the consignment's id,
 * cnote, timestamps, total charges and type, plus a one-to-one link to each charge entity that
 * points back at it. The charge entities own those links through their consignmentBookGraph field,
 * so this class is the inverse side: loading it reads the linked charge rows but never writes
 * them. Lombok generates the getters and setters, and nothing here computes or validates a value.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Where;

@Getter
@Setter
@Entity
@Table(name = "zoom_billing.consignment_book")
public class ConsignmentBookGraph {

    /**
     * The key has no generated-value strategy, so a new instance must have its id set before it is
     * persisted.
     */
    @Id
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "cnote", nullable = false)
    private String cnote;

    /**
     * nullable = false only describes the column for schema generation; the field is a boxed Long,
     * so a hand-built instance can still hold null here.
     */
    @Column(name = "created_timestamp", nullable = false)
    private Long createdTimestamp;

    @Column(name = "booking_timestamp", nullable = false)
    private Long bookingTimestamp;

    /**
     * Unlike the other scalar columns this one may be null, so any BigDecimal arithmetic on it
     * needs a null check first.
     */
    @Column(name = "total_charges")
    private BigDecimal totalCharges;

    @Column(name = "cnote_type", nullable = false)
    private String cnoteType;

    /**
     * mappedBy names the field on the charge entity that holds the join column, so this side
     * stores no foreign key and setting this field alone changes nothing in the database. JPA
     * loads to-one links eagerly by default, and none of these links sets a fetch type, so each
     * load of this entity also reads the linked charge rows.
     */
    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private AppointmentDelivery appointmentDelivery;

    /**
     * BasicFreight has no import, so it lives in this same package, unlike the other charge types.
     */
    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private BasicFreight basicFreight;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private CodDod codDod;

    /**
     * fOD and fOV keep this exact spelling; criteria queries and the metamodel class must use the
     * same names.
     */
    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private FOD fOD;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private FOV fOV;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private FuelSurcharge fuelSurcharge;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private GreenTax greenTax;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private HandlingCharges handlingCharges;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private MallDelivery mallDelivery;

    /**
     * The field is oda in lower case even though its type is ODA; code that refers to it by name
     * must use oda.
     */
    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private ODA oda;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private ProcessingCharges processingCharges;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private SundayDelivery sundayDelivery;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private MetroCongestion metroCongestion;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private BusinessDevelopmentSurcharge businessDevelopmentSurcharge;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private LiquidHandling liquidHandling;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private HazardousHandling hazardousHandling;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private CanteenDelivery canteenDelivery;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private GovernmentCompoundDelivery governmentCompoundDelivery;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private RailwayDelivery railwayDelivery;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private SezDelivery sezDelivery;

    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private HigherFloor higherFloor;

    /**
     * Adding a charge link here also needs a matching attribute in ConsignmentBookGraph_ and a
     * consignmentBookGraph field on the new charge entity.
     */
    @OneToOne(mappedBy = "consignmentBookGraph")
    @Where(clause = " is_active = 1 ")
    private DeliveryReattempt deliveryReattempt;
}
