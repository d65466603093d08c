/*
 * Read model of a client: its code, names, parent code, industry, PAN and GST settings, linked to
 * a State and to its addresses.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.financereporting.entity.base.BaseAuditableEntity;
import com.dortavik.financereporting.enums.GSTExemptionType;
import com.dortavik.financereporting.enums.GSTStatus;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the client table in the contract_management_system schema.
 */
@Entity
@Table(name = "contract_management_system.client")
@Getter
@Setter
@NoArgsConstructor
public class Client extends BaseAuditableEntity {

  @Column(name = "code", nullable = false)
  private String code;

  @Column(name = "name")
  private String name;

  @Column(name = "legal_entity_name")
  private String legalEntityName;

  @Column(name = "parent_code")
  private String parentCode;

  @Column(name = "industry_type")
  private String industryType;

  @Column(name = "pan")
  private String pan;

  /**
   * Stored as the constant's name, so the column text must match a GSTStatus constant exactly or
   * loading fails.
   */
  @Column(name = "gst_applicable")
  @Enumerated(EnumType.STRING)
  private GSTStatus gstApplicable;

  @Column(name = "gst_exemption_type")
  @Enumerated(EnumType.STRING)
  private GSTExemptionType gstExemptionType;

  /**
   * Many-to-one links load eagerly by default, so loading a client also loads its state.
   */
  @ManyToOne
  @JoinColumn(name = "state_id")
  private State state;

  /**
   * This is the inverse side, owned by ClientAddress.client and lazy by default. It is ignored in
   * JSON so that serialization does not loop between client and addresses.
   */
  @JsonIgnore
  @OneToMany(mappedBy = "client")
  private List<ClientAddress> clientAddresses;
}
