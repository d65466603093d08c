/*
 * Adds an active flag, the creator and updater names, and creation and update timestamps to the id
 * from BaseEntity. The columns are mapped into each subclass's own table.
 */
package com.dortavik.financereporting.entity.base;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

/**
 * A row that also records who created and last updated it, and when.
 */
@Getter
@Setter
@MappedSuperclass
public abstract class BaseAuditableEntity extends BaseEntity {

  /**
   * This is a Boolean wrapper, so a NULL is_active reads as null rather than false.
   */
  @Column(name = "is_active")
  private Boolean isActive;

  @Column(name = "created_by")
  private String createdBy;

  @Column(name = "updated_by")
  private String updatedBy;

  /**
   * Stored with both date and time, not the date alone.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "created_at")
  private Date createdAt;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "updated_at")
  private Date updatedAt;
}
