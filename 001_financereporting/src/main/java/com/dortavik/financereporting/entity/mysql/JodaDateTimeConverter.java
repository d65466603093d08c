/*
 * Converts Joda DateTime to java.sql.Timestamp and back through epoch millis, passing null through
 * in both directions.
 */
package com.dortavik.financereporting.entity.mysql;

import java.sql.Timestamp;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import org.joda.time.DateTime;

/**
 * Maps every Joda DateTime attribute of the entities to its DATETIME column.
 */
@Converter(autoApply = true)
public class JodaDateTimeConverter implements AttributeConverter<DateTime, Timestamp> {

  @Override
  public Timestamp convertToDatabaseColumn(DateTime dateTime) {
    return dateTime == null ? null : new Timestamp(dateTime.getMillis());
  }

  @Override
  public DateTime convertToEntityAttribute(Timestamp timestamp) {
    // The DateTime is built in the JVM's default time zone: the instant is kept, but not the zone
    // the value was saved with.
    return timestamp == null ? null : new DateTime(timestamp.getTime());
  }
}
