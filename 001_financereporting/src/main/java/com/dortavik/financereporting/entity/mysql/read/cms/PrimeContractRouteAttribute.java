/*
 * JPA entity for rows of prime_contract_route_attribute, each holding a name, display name, value
 * and sequence tied to a route code.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "contract_management_system.prime_contract_route_attribute")
@Getter
@Setter
@Builder
@AllArgsConstructor
public class PrimeContractRouteAttribute extends BaseAuditableEntity {

  @Column(name = "name")
  private String name;

  @Column(name = "display_name")
  private String displayName;

  @Column(name = "value")
  private String value;

  @Column(name = "sequence")
  private Integer sequence;

  @Column(name = "prime_contract_route_code")
  private String primeContractRouteCode;

  public PrimeContractRouteAttribute() {}
}
