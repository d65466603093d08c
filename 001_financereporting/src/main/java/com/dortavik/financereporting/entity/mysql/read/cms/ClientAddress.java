/*
 * Read model of one client address, carrying its own billing entity name, GSTIN, PAN and GST
 * settings in columns separate from the client's.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.financereporting.entity.base.BaseAuditableEntity;
import com.dortavik.financereporting.enums.GSTExemptionType;
import com.dortavik.financereporting.enums.GSTStatus;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the client_address table in the contract_management_system schema.
 */
@Entity
@Table(name = "contract_management_system.client_address")
@Getter
@Setter
@NoArgsConstructor
public class ClientAddress extends BaseAuditableEntity {

  /**
   * Owning side of the link through client_id, and eager by default. It is ignored in JSON so that
   * a serialized address does not embed its client.
   */
  @JsonIgnore
  @ManyToOne
  @JoinColumn(name = "client_id")
  private Client client;

  @Column(name = "address_line1")
  private String addressLine1;

  @Column(name = "address_line2")
  private String addressLine2;

  @Column(name = "landmark")
  private String landmark;

  @Column(name = "city")
  private String city;

  /**
   * A plain string, whereas Client.state joins the State entity.
   */
  @Column(name = "state")
  private String state;

  @Column(name = "pincode")
  private String pincode;

  @Column(name = "billing_legal_entity_name")
  private String billingLegalEntityName;

  @Column(name = "gstin")
  private String gstin;

  @Column(name = "pan")
  private String pan;

  @Column(name = "gst_applicable")
  @Enumerated(EnumType.STRING)
  private GSTStatus gstApplicable;

  @Column(name = "gst_exemption_type")
  @Enumerated(EnumType.STRING)
  private GSTExemptionType gstExemptionType;

  /**
   * This is an Integer wrapper, so a NULL column reads as null rather than zero.
   */
  @Column(name = "gst_percentage")
  private Integer gstPercentage;

  /**
   * With Lombok on a Boolean wrapper, the accessors are getPrimary and setPrimary.
   */
  @Column(name = "is_primary")
  private Boolean primary;
}
