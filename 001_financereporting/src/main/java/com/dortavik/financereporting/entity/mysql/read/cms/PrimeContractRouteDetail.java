/*
 * Maps a row of contract_management_system.prime_contract_route_detail to an auditable entity: a
 * node name and code, a route sequence and a route id, added to the inherited audit fields.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's builder and all-args constructor take only the four fields declared here, while JPA
 * uses the no-args constructor to load rows.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "contract_management_system.prime_contract_route_detail")
@Getter
@Setter
public class PrimeContractRouteDetail extends BaseAuditableEntity {

  @Column(name = "contract_node_name")
  private String contractNodeName;

  @Column(name = "contract_node_code")
  private String contractNodeCode;

  @Column(name = "contract_route_sequence")
  private Integer contractRouteSequence;

  @Column(name = "contract_route_id")
  private Long contractRouteId;
}
