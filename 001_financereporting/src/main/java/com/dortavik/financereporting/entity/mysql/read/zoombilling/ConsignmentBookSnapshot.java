/*
 * Maps a row of zoom_billing.consignment_book_snapshot: stored snapshot text of a given type for a
 * consignment book id, with an active flag and creation time. Lombok supplies accessors, a builder
 * and the no-argument constructor JPA needs.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.zoom.billing.enums.ConsignmentBookSnapshotType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@Entity
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "zoom_billing.consignment_book_snapshot")
public class ConsignmentBookSnapshot {

  @Id
  @Column(name = "id")
  private Long id;

  @Column(name = "identifier")
  private String identifier;

  /**
   * Stored by constant name, so renaming a ConsignmentBookSnapshotType constant stops existing
   * rows from loading.
   */
  @Column(name = "snapshot_type")
  @Enumerated(EnumType.STRING)
  private ConsignmentBookSnapshotType snapshotType;

  /**
   * A plain id rather than an association, so loading a snapshot reads no consignment book row.
   */
  @Column(name = "cn_book_id")
  private Long cnBookId;

  @Column(name = "snapshot")
  private String snapshot;

  @Column(name = "is_active")
  private Boolean isActive;

  @Column(name = "created_timestamp")
  private Long createdTimestamp;

}
