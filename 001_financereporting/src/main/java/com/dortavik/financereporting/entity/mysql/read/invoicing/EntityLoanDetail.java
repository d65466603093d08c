/*
 * Maps rows of the invoicing schema's entity_loan_detail table to a JPA entity linking an entity
 * identifier to a loan id, with a status, two URLs and request details.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.invoicing.enums.EntityLoanStatus;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "dortavik_invoicing.entity_loan_detail")
public class EntityLoanDetail {

	/**
	 * IDENTITY generation makes Hibernate insert the row as soon as it is persisted, to read back
	 * the database-assigned id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Long id;

	@Column(name = "entity_identifier", nullable = false)
	private String entityIdentifier;

	@Column(name = "loan_id", nullable = false)
	private String loanId;

	@Column(name = "status")
	@Enumerated(value = EnumType.STRING)
	private EntityLoanStatus status;

	@Column(name = "asset_url")
	private String assetUrl;

	@Column(name = "pod_url")
	private String podUrl;

	/**
	 * Optimistic lock: JPA increments this on each update and fails the update if the stored
	 * version no longer matches the loaded one.
	 */
	@Version
	@Column(name = "record_version_number", nullable = false)
	private Integer recordVersionNumber;

	@Column(name = "requested_by", nullable = false)
	private String requestedBy;

	@Column(name = "requested_at", nullable = false)
	private Long requestedAt;

}
