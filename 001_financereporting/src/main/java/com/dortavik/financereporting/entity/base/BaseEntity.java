/*
 * Mapped superclass that gives every subclass entity a Long id generated by the database.
 */
package com.dortavik.financereporting.entity.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * The generated id every table row has.
 */
@Getter
@Setter
@MappedSuperclass
public abstract class BaseEntity implements Serializable {

  /**
   * With IDENTITY the id stays null until the row is inserted, and is read back afterwards.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Long id;
}
