/*
 * Static JPA metamodel for the ClientContract entity. The persistence provider fills each static
 * field when the persistence unit starts, and Criteria queries use these fields in place of string
 * property names. A renamed or retyped entity field must therefore change here in step. Attributes
 * declared by the shared auditable base come from BaseAuditableEntity_.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;
import com.dortavik.financereporting.enums.BillingCycle;
import com.dortavik.financereporting.enums.ClientCategory;
import com.dortavik.financereporting.enums.ContractStatus;
import com.dortavik.financereporting.enums.ContractType;
import com.dortavik.financereporting.enums.ServiceType;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.joda.time.DateTime;

@StaticMetamodel(ClientContract.class)
public abstract class ClientContract_ extends BaseAuditableEntity_ {
  public static volatile SingularAttribute<ClientContract, ServiceType> serviceType;

  public static volatile SingularAttribute<ClientContract, String> temperatureRange;

  /**
   * The three timestamps are typed as Joda DateTime, so criteria comparisons on them take DateTime
   * values, not java.util.Date.
   */
  public static volatile SingularAttribute<ClientContract, DateTime> signedTimestamp;

  public static volatile SingularAttribute<ClientContract, DateTime> activationTimestamp;

  public static volatile SingularAttribute<ClientContract, String> code;

  public static volatile SingularAttribute<ClientContract, DateTime> expiryTimestamp;

  /**
   * duplicateOf is a plain Long, not an association, so queries can compare it but cannot join
   * through it.
   */
  public static volatile SingularAttribute<ClientContract, Long> duplicateOf;

  public static volatile SingularAttribute<ClientContract, String> attachmentBaseUrl;

  public static volatile SingularAttribute<ClientContract, ContractType> type;

  public static volatile SingularAttribute<ClientContract, Integer> creditPeriod;

  public static volatile SingularAttribute<ClientContract, String> commodityType;

  public static volatile SingularAttribute<ClientContract, Float> score;

  public static volatile SingularAttribute<ClientContract, String> clientCode;

  public static volatile SingularAttribute<ClientContract, BillingCycle> billingCycle;

  public static volatile SingularAttribute<ClientContract, ClientCategory> clientCategory;

  public static volatile SingularAttribute<ClientContract, Long> currentSequence;

  /**
   * client points at the Client entity, so queries can join through it and filter on Client_
   * attributes.
   */
  public static volatile SingularAttribute<ClientContract, Client> client;

  /**
   * attributes is list-valued, so queries reach it with a join rather than a get.
   */
  public static volatile ListAttribute<ClientContract, ClientContractAttribute> attributes;

  public static volatile SingularAttribute<ClientContract, ContractStatus> status;
}
