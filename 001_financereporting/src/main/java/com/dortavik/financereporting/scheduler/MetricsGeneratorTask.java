/*
 * Sums two figures per service with native queries through CommonDao: charges and kilometres for
 * prime trips, and charges and charged weight for Zoom consignments. Each hour gets two windows,
 * the hour itself and the month up to that hour's end, and each window yields one payload per
 * service. runFinanceMetricsGenerationTask can also replay a span of hours. deleteMongoDocuments
 * is a separate purge with no schedule of its own here.
 */
package com.dortavik.financereporting.scheduler;

import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.dto.PrimeMetricDTO;
import com.dortavik.financereporting.dto.ZoomMetricDTO;
import com.dortavik.financereporting.enums.MetricType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.event.dto.FinanceMetricsPayload;
import com.dortavik.financereporting.event.producer.FinanceMetricsPublisher;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.repository.mongo.write.ClientRevenueRequestRepository;
import com.dortavik.financereporting.utils.CommonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Publishes the hourly and month-to-date revenue and yield of the prime trips (per kilometre)
 * and the Zoom consignments (per kilogram charged), and clears expired Mongo documents. Under the
 * "schedule" profile it runs each hour for the hour just past.
 */
@Slf4j
@Component
public class MetricsGeneratorTask {

  /**
   * Counts trips by arrival time. coalesce turns an empty window into zeros, so the single result
   * row never holds null.
   */
  private static final String PRIME_QUERY = "select coalesce(sum(total_charges), 0),"
      + " coalesce(sum(distance_covered_kms), 0) from prime_billing.trip_book"
      + " where service_type in (:service_types) and arrival_timestamp between :from and :to";

  /**
   * The left join keeps consignments that have no basic freight row; their charges still count and
   * their missing weight adds nothing to the sum. Consignments are counted by created time.
   */
  private static final String ZOOM_QUERY = "select coalesce(sum(cb.total_charges), 0),"
      + " coalesce(sum(bf.final_charged_weight), 0) from zoom_billing.consignment_book cb"
      + " left join zoom_billing.basic_freight bf on bf.cn_book_id = cb.id"
      + " where cb.service_type in (:service_types) and cb.created_timestamp between :from and :to";

  @Autowired
  private CommonDao commonDao;

  @Autowired
  private FinanceMetricsPublisher financeMetricsPublisher;

  @Autowired
  private ClientRevenueRequestRepository clientRevenueRequestRepository;

  /**
   * Fires at second 0 of minute 0 of every hour. Spring cron fields are second, minute, hour, day,
   * month, weekday.
   */
  @Scheduled(cron = "0 0 * * * *")
  public void runForLastHour() {
    // The same instant goes in as both bounds, so the loop below publishes just the hour that
    // starts at startOfHour of it.
    DateTime lastHour = DateTime.now().minusHours(1);
    runFinanceMetricsGenerationTask(lastHour, lastHour);
  }

  /**
   * For each hour from the hour of from to the hour of to.
   */
  public void runFinanceMetricsGenerationTask(DateTime from, DateTime to) {
    // The bound is inclusive: an hour start at or before to is still processed. For example, with
    // to at 10:15, starts of 08:00, 09:00 and 10:00 run, and 11:00 does not.
    for (DateTime hour = CommonUtils.startOfHour(from); !hour.isAfter(to);
        hour = hour.plusHours(1)) {
      // The HOURLY and MTD payloads share this end and carry the same hour timestamp.
      DateTime end = CommonUtils.endOfHour(hour);
      publishWindow(hour, hour, end, MetricType.HOURLY);
      // MTD re-queries the whole month so far for every hour instead of adding up the hourly
      // totals.
      publishWindow(hour, CommonUtils.startOfMonth(hour), end, MetricType.MTD);
    }
  }

  private void publishWindow(DateTime hour, DateTime from, DateTime to, MetricType metricType) {
    // Both services are summed before anything is published, so a failing query publishes nothing
    // for this window.
    BigDecimal[] prime = totals(PRIME_QUERY, ServiceType.serviceTypeByLineItemType("TRIP"), from,
        to);
    PrimeMetricDTO primeMetric = PrimeMetricDTO.builder().totalRevenue(prime[0])
        .totalDistance(prime[1]).build();
    BigDecimal[] zoom = totals(ZOOM_QUERY,
        ServiceType.serviceTypeByLineItemType("CONSIGNMENT"), from, to);
    ZoomMetricDTO zoomMetric = ZoomMetricDTO.builder().totalRevenue(zoom[0])
        .totalChargedWeight(zoom[1]).build();
    // Prime is published before Zoom, so if the Zoom publish fails the prime payload has already
    // gone out.
    publish(payload(ServiceType.PRIME, hour, primeMetric.getTotalRevenue(),
        primeMetric.getTotalDistance(), metricType));
    publish(payload(ServiceType.ZOOM, hour, zoomMetric.getTotalRevenue(),
        zoomMetric.getTotalChargedWeight(), metricType));
  }

  /**
   * Wraps the checked serialization error in the unchecked ApplicationException. That ends the
   * hour loop, so later hours are not published.
   */
  private void publish(FinanceMetricsPayload payload) {
    try {
      financeMetricsPublisher.publish(payload);
    } catch (JsonProcessingException e) {
      throw new ApplicationException("Unable to publish finance metrics: " + e.getMessage());
    }
  }

  /**
   * The window bounds are bound as epoch milliseconds in text form, and the service type list
   * fills the in clause.
   */
  private BigDecimal[] totals(String query, List<String> serviceTypes, DateTime from,
      DateTime to) {
    Map<String, String> params = new HashMap<>();
    params.put("from", String.valueOf(from.getMillis()));
    params.put("to", String.valueOf(to.getMillis()));
    Map<String, List<String>> listParams = new HashMap<>();
    listParams.put("service_types", serviceTypes);
    // The aggregate always returns one row, taken here with get(0). Going through toString into
    // BigDecimal accepts whatever numeric type the driver gives without losing digits, and
    // coalesce keeps toString off null.
    Object[] row = commonDao.executeNative(query, params, listParams).get(0);
    return new BigDecimal[] {new BigDecimal(row[0].toString()), new BigDecimal(row[1].toString())};
  }

  /**
   * Yield is revenue per unit; with no units it is zero.
   */
  private static FinanceMetricsPayload payload(ServiceType serviceType, DateTime hour,
      BigDecimal revenue, BigDecimal units, MetricType metricType) {
    // DECIMAL64 caps the quotient at 16 significant digits. Without it, 100 over 3 would throw
    // because the decimal never ends; with it, the result is 33.33333333333333. Revenue 1500 over
    // 120 km gives 12.5.
    return FinanceMetricsPayload.builder().serviceType(serviceType.name())
        .createdTimestamp(hour.getMillis()).revenue(revenue.doubleValue())
        .yield(units.signum() == 0 ? 0d : revenue.divide(units, MathContext.DECIMAL64).doubleValue())
        .metricType(metricType).build();
  }

  /**
   * Deletes the client revenue documents whose expiry has passed.
   */
  public void deleteMongoDocuments() {
    // Compares against the current time, so a document expiring exactly now stays until the next
    // call.
    long deleted = clientRevenueRequestRepository.deleteByExpiryTimestampLessThan(DateTime.now());
    log.info("Deleted {} expired client revenue documents", deleted);
  }
}
