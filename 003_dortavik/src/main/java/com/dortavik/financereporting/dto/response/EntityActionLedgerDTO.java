/*
 * Describes one state transition of an entity: its code and type, the state it left and the one it
 * entered (each by name and code), who made it, when, and remarks.
 */
package com.dortavik.financereporting.dto.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EntityActionLedgerDTO {
	private String entityCode;
	private String entityType;
	private String fromStateName;
	private String fromStateCode;
	private String toStateName;
	private String toStateCode;
	private String createdBy;
	private Long createdTimestamp;
	private String remarks;
}
