/*
 * Maps a row of the client_contract table to a client's contract, with its type, billing terms,
 * validity window and status. Lombok generates accessors, constructors, a builder and an
 * equals/hashCode that includes the inherited audit fields. The client_code column is mapped
 * twice: clientCode holds the writable value, and client is a read-only eager join to the Client
 * whose code matches it. Attribute rows load eagerly with the contract and follow its lifecycle.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.financereporting.entity.base.BaseAuditableEntity;
import com.dortavik.financereporting.enums.BillingCycle;
import com.dortavik.financereporting.enums.ClientCategory;
import com.dortavik.financereporting.enums.ContractStatus;
import com.dortavik.financereporting.enums.ContractType;
import com.dortavik.financereporting.enums.ServiceType;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.joda.time.DateTime;

/**
 * JPA model for client_contract table in contract_management_system schema
 */
@Entity
@Table(name = "contract_management_system.client_contract")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class ClientContract extends BaseAuditableEntity {

  private static final long serialVersionUID = 2988243687777035575L;

  @Column(name = "code", length = 64, nullable = false)
  private String code;

  /**
   * The client link is written through this string, since the client association below shares the
   * column but is neither insertable nor updatable.
   */
  @Column(name = "client_code")
  private String clientCode;

  /**
   * Enums are stored by constant name, so renaming a constant breaks reading rows saved under the
   * old name.
   */
  @Column(name = "type", nullable = false)
  @Enumerated(EnumType.STRING)
  private ContractType type;

  @Column(name = "service_type")
  @Enumerated(EnumType.STRING)
  private ServiceType serviceType;

  @Column(name = "client_category")
  @Enumerated(EnumType.STRING)
  private ClientCategory clientCategory;

  @Column(name = "billing_cycle")
  @Enumerated(EnumType.STRING)
  private BillingCycle billingCycle;

  @Column(
      name = "credit_period",
      nullable = true
  )
  private Integer creditPeriod;

  @Column(name = "commodity_type")
  private String commodityType;

  /**
   * The Java field name differs from its column, temperature_type.
   */
  @Column(name = "temperature_type")
  private String temperatureRange;

  @Column(name = "attachment_base_url", length = 128, nullable = true)
  private String attachmentBaseUrl;

  @Column(name = "signed_timestamp", nullable = false)
  private DateTime signedTimestamp;

  @Column(name = "activation_timestamp", nullable = false)
  private DateTime activationTimestamp;

  @Column(name = "expiry_timestamp", nullable = false)
  private DateTime expiryTimestamp;

  @Column(name = "status", nullable = false)
  @Enumerated(EnumType.STRING)
  private ContractStatus status;

  @Column(name = "duplicate_of", nullable = true)
  private Long duplicateOf;

  @Column(name = "current_sequence", nullable = false)
  private Long currentSequence;

  @Column(name = "score")
  private Float score;

  /**
   * ClientContractAttribute.contract owns the foreign key. Saving the contract cascades to these
   * rows, and removing an element deletes its row on flush. JsonIgnore keeps the list out of JSON
   * output.
   */
  @JsonIgnore
  @OneToMany(
      fetch = FetchType.EAGER,
      mappedBy = "contract",
      cascade = CascadeType.ALL,
      orphanRemoval = true)
  private List<ClientContractAttribute> attributes = new ArrayList<>();

  /**
   * Assigning a Client here does not change client_code; set clientCode for that.
   */
  @JsonIgnore
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "client_code",
      referencedColumnName = "code",
      insertable = false,
      updatable = false)
  private Client client;

}
