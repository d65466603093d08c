/*
 * Maps rows of the oda table, adding a category column to the columns inherited from
 * ConsignmentChargeAttribute.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.zoom.billing.enums.ODACategory;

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
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@ToString
@Table(name = "zoom_billing.oda")
public class ODA extends ConsignmentChargeAttribute {

  private static final Logger log = LoggerFactory.getLogger(ODA.class);

  /**
   * Stored as the enum constant's name rather than its ordinal, so reordering ODACategory is
   * harmless, but renaming a constant leaves existing rows unreadable.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "category", nullable = false)
  private ODACategory category;
}
