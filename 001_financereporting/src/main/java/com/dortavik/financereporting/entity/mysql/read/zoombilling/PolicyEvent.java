/*
 * JPA entity for a row of the zoom_billing policy_event table, describing one consignment note's
 * policy details: consignee and customer contact data, route cities, contents, box count, declared
 * value and a status. Lombok supplies accessors, a builder and both constructors, with
 * ConstructorProperties naming the all-args parameters in field declaration order. equals and
 * hashCode are hand-written over the payload fields rather than inherited.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.base.BaseEntity;
import com.dortavik.financereporting.enums.PolicyEventStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.beans.ConstructorProperties;
import java.util.Objects;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "zoom_billing.policy_event")
@Getter
@Setter
@Builder
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "cnote",
    "sequence",
    "clientCode",
    "serviceType",
    "consigneeName",
    "consigneeAddress",
    "customerPincode",
    "customerAddress",
    "customerState",
    "customerEmail",
    "customerCity",
    "customerPhone",
    "customerCompanyName",
    "fromCity",
    "toCity",
    "contents",
    "retailType",
    "cnoteType",
    "createdAt",
    "totalBoxes",
    "value",
    "isFragile",
    "status"
})))
@NoArgsConstructor
public class PolicyEvent extends BaseEntity {

  private static final Logger LOGGER = LoggerFactory.getLogger(PolicyEvent.class);

  @Column(name = "cnote", nullable = false)
  private String cnote;

  @Column(name = "sequence", nullable = false)
  private Integer sequence;

  @Column(name = "client_code", nullable = false)
  private String clientCode;

  // Stored as the enum constant's name, so renaming a ServiceType constant leaves existing rows
  // holding the old name unable to map; the same holds for status below.
  @Column(name = "service_type", nullable = false)
  @Enumerated(EnumType.STRING)
  private ServiceType serviceType;

  @Column(name = "consignee_name", nullable = false)
  private String consigneeName;

  @Column(name = "consignee_address", nullable = false)
  private String consigneeAddress;

  @Column(name = "customer_pincode", nullable = false)
  private String customerPincode;

  @Column(name = "customer_address", nullable = false)
  private String customerAddress;

  @Column(name = "customer_state", nullable = false)
  private String customerState;

  @Column(name = "customer_email", nullable = false)
  private String customerEmail;

  @Column(name = "customer_city", nullable = false)
  private String customerCity;

  @Column(name = "customer_phone", nullable = false)
  private String customerPhone;

  @Column(name = "customer_company_name", nullable = false)
  private String customerCompanyName;

  @Column(name = "from_city", nullable = false)
  private String fromCity;

  @Column(name = "to_city", nullable = false)
  private String toCity;

  @Column(name = "contents", nullable = false)
  private String contents;

  // retail_type is the only column in this entity without nullable = false, so retailType may be
  // null; equals treats two nulls as equal through Objects.equals.
  @Column(name = "retail_type")
  private String retailType;

  @Column(name = "cnote_type", nullable = false)
  private String cnoteType;

  @Column(name = "created_at", nullable = false)
  private Long createdAt;

  @Column(name = "total_boxes", nullable = false)
  private Long totalBoxes;

  // value is a Double, and equals compares it through Double.equals, under which NaN equals NaN
  // but 0.0 and -0.0 differ.
  @Column(name = "value", nullable = false)
  private Double value;

  @Column(name = "is_fragile", nullable = false)
  private Boolean isFragile;

  @Column(name = "status", nullable = false)
  @Enumerated(EnumType.STRING)
  private PolicyEventStatus status;


  // Compares the event payload only; sequence and status are left out.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means an instance of any subclass is never equal to a plain
    // PolicyEvent, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PolicyEvent that = (PolicyEvent) o;
    // Fields inherited from BaseEntity are not compared either; for example, two events with the
    // same cnote and payload but sequence 1 and sequence 2 are equal.
    return Objects.equals(cnote, that.cnote) &&
        Objects.equals(clientCode, that.clientCode) &&
        Objects.equals(serviceType, that.serviceType) &&
        Objects.equals(consigneeName, that.consigneeName) &&
        Objects.equals(consigneeAddress, that.consigneeAddress) &&
        Objects.equals(customerPincode, that.customerPincode) &&
        Objects.equals(customerAddress, that.customerAddress) &&
        Objects.equals(customerState, that.customerState) &&
        Objects.equals(customerEmail, that.customerEmail) &&
        Objects.equals(customerCity, that.customerCity) &&
        Objects.equals(customerPhone, that.customerPhone) &&
        Objects.equals(customerCompanyName, that.customerCompanyName) &&
        Objects.equals(fromCity, that.fromCity) &&
        Objects.equals(toCity, that.toCity) &&
        Objects.equals(contents, that.contents) &&
        Objects.equals(retailType, that.retailType) &&
        Objects.equals(cnoteType, that.cnoteType) &&
        Objects.equals(createdAt, that.createdAt) &&
        Objects.equals(totalBoxes, that.totalBoxes) &&
        Objects.equals(value, that.value) &&
        Objects.equals(isFragile, that.isFragile);
  }

  // Hashes the same fields that equals compares, so equal events hash alike.
  @Override
  public int hashCode() {
    // Objects.hash treats null fields as 0, and because every hashed field has a setter, changing
    // one after the event is placed in a HashSet or used as a HashMap key changes its hash and the
    // entry can no longer be found.
    return Objects.hash(cnote, clientCode, serviceType, consigneeName, consigneeAddress,
        customerPincode, customerAddress, customerState, customerEmail, customerCity, customerPhone,
        customerCompanyName, fromCity, toCity, contents, retailType, cnoteType, createdAt,
        totalBoxes, value, isFragile);
  }
}
