/*
 * Serves the sales playbook endpoints: per-order revenue read live from the trip and consignment
 * billing tables, and per-client revenue read from daily snapshot rows that a scheduled report
 * writes into a document store. generateSalesPlaybookDailyReport must have run at least once
 * before client revenue can be read, because reads look up the marker document it writes. That
 * marker holds the IST midnight of the last complete run, and reads only return rows stamped with
 * that same createdAt. Both public read methods cap the input at maxResults, then check the
 * caller's role before touching any repository. City names for trip orders are memoised in a
 * static, process-wide cache.
 */
package com.dortavik.financereporting.service.impl;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;
import com.dortavik.financereporting.client.MetaServiceClient;
import com.dortavik.financereporting.constants.ResponseStatus;
import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.dto.request.SalesPlaybookRequestDTO;
import com.dortavik.financereporting.dto.response.CityDTO;
import com.dortavik.financereporting.dto.response.ClientContractData;
import com.dortavik.financereporting.dto.response.ClientRevenueData;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.dto.response.SalesPlaybookClientRevenueDTO;
import com.dortavik.financereporting.dto.response.SalesPlaybookOrderRevenueDTO;
import com.dortavik.financereporting.dto.response.SalesPlaybookRevenueDTO;
import com.dortavik.financereporting.entity.mongo.write.ClientRevenueRequest;
import com.dortavik.financereporting.enums.CnBookStatus;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.TripBookStatus;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.repository.mongo.write.ClientRevenueRequestRepository;
import com.dortavik.financereporting.repository.mysql.read.cms.ClientContractRepository;
import com.dortavik.financereporting.repository.mysql.read.primebilling.TripBookRepository;
import com.dortavik.financereporting.repository.mysql.read.zoombilling.ConsignmentBookRepository;
import com.dortavik.financereporting.service.LocationService;
import com.dortavik.financereporting.service.SalesPlaybookService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SalesPlaybookServiceImpl implements SalesPlaybookService {

  private static final Logger log = LoggerFactory.getLogger(SalesPlaybookServiceImpl.class);

  @Autowired
  private ConsignmentBookRepository consignmentBookRepository;

  @Autowired
  private ClientContractRepository clientContractRepository;

  @Autowired
  private TripBookRepository tripBookRepository;

  @Autowired
  private MetaServiceClient metaServiceClient;

  @Autowired
  private ClientRevenueRequestRepository clientRevenueRequestRepository;

  @Autowired
  private LocationService locationService;

  /**
   * Shared across all instances and threads; entries expire ten minutes after being written, and
   * at most 1000 codes are held. A miss reloads the full city list, not just the missing code.
   */
  private static Cache<String, String> cityCodeVsName = CacheBuilder.newBuilder()
      .concurrencyLevel(4).maximumSize(1000).expireAfterWrite(10, TimeUnit.MINUTES)
      .build();

  /**
   * Request lists longer than this are cut to their first 200 entries, and the rest are dropped
   * without error.
   */
  private static final Integer maxResults = 200;

  private static final String permissionString = "ROLE_FINANCE_REPORT_SALES_PLAYBOOK";

  private static final String LAST_CREATED = "LAST_CREATED_DOCUMENT_ID";

  private static final DateTimeZone IST = DateTimeZone.forID("Asia/Kolkata");

  /**
   * Throws NOT_AUTHORIZED when the caller has no roles at all, or when their role set lacks the
   * exact permission string.
   */
  private void validateRole() {
    Set<String> authorities = UserContext.current().getAccessRoleSet();
    if (CollectionUtils.isEmpty(authorities) || !authorities.contains(permissionString)) {
      throw new ApplicationException(ResponseStatus.NOT_AUTHORIZED.getErrorCode(),
          ResponseStatus.NOT_AUTHORIZED.getErrorMessage());
    }
  }

  /**
   * Start of the current day in IST, not in the server's zone. It is used both as the createdAt of
   * snapshot rows and as the marker value, so the two compare equal.
   */
  private DateTime getMidnightDateTime() {
    return DateTime.now().withZone(IST).withTime(0, 0, 0, 0);
  }

  @Override
  public List<SalesPlaybookOrderRevenueDTO> getOrderRevenue(
      List<SalesPlaybookRequestDTO> requestDTOList) {
    // The list is truncated before the role check, so even an unauthorised caller's oversized list
    // is sliced first.
    requestDTOList = requestDTOList.size() > maxResults ? requestDTOList.subList(0, maxResults)
        : requestDTOList;
    validateRole();
    log.info("Order revenue requested for {}", requestDTOList);
    // Requests are grouped by service type and their order ids put into a set, so duplicate ids
    // are queried once and each service type costs one repository call. For example, [PRIME/A,
    // PRIME/A, ZOOM/B] becomes a PRIME call for [A] and a ZOOM call for [B]. The output follows
    // the map's iteration order, not the input order.
    return requestDTOList.stream().collect(Collectors
        .groupingBy(SalesPlaybookRequestDTO::getServiceType,
            Collectors.mapping(SalesPlaybookRequestDTO::getOrderId, Collectors.toSet())))
        .entrySet().stream()
        .flatMap(requestDTO -> getOrderRevenue(requestDTO.getKey(),
            Lists.newArrayList(requestDTO.getValue())).stream())
        .collect(Collectors.toList());
  }

  /**
   * Returns the cached name if present; otherwise it fetches every city and caches them all, then
   * answers from the freshly built map. An unknown code therefore yields null.
   */
  private String getCityName(String cityCode) {
    String cityName = cityCodeVsName.getIfPresent(cityCode);
    if (cityName != null) {
      return cityName;
    }
    Response<List<CityDTO>> cityDetails = metaServiceClient.fetchCities(null);
    // Proceeds only when the error message is empty or blank; otherwise it throws with that
    // message.
    if (!StringUtils.isNotEmpty(cityDetails.getErrorMessage()) && !StringUtils
        .isNotBlank(cityDetails.getErrorMessage())) {
      // Collectors.toMap throws IllegalStateException if the city list contains the same code
      // twice.
      Map<String, String> cityMap = cityDetails.getResponse().stream()
          .collect(Collectors.toMap(CityDTO::getCode, CityDTO::getName));
      cityCodeVsName.putAll(cityMap);
      return cityMap.get(cityCode);
    }
    throw new ApplicationException("Unable to fetch city details " + cityDetails.getErrorMessage());
  }

  private List<SalesPlaybookOrderRevenueDTO> getOrderRevenue(ServiceType serviceType,
      List<String> orders) {
    List<SalesPlaybookOrderRevenueDTO> result;
    // PRIME and GREEN orders are journeys in the trip book, and all ZOOM variants are consignment
    // notes. Only active rows are returned, so unknown or inactive ids just drop out of the
    // result.
    switch (serviceType) {
      case PRIME:
      case GREEN:
        result = tripBookRepository.findByJourneyIdInAndIsActiveIsTrue(orders).stream().map(
            tripBook -> new SalesPlaybookOrderRevenueDTO(tripBook.getJourneyId(),
                tripBook.getTotalCharges(),
                tripBook.getServiceType(), getCityName(tripBook.getOriginCity()),
                getCityName(tripBook.getDestinationCity()),
                null)).collect(Collectors.toList());
        break;
      case ZOOM:
      case ZOOM_CORPORATE:
      case ZOOM_RETAIL:
      case ZOOM_ECOMMERCE:
      case ZOOM_FRANCHISE:
        result = consignmentBookRepository.findByCnoteInAndIsActiveIsTrue(orders).stream()
            .map(cnBook -> new SalesPlaybookOrderRevenueDTO(cnBook.getCnote(),
                cnBook.getTotalCharges(),
                cnBook.getServiceType(), locationService.getLocationName(cnBook.getFromBranchCode()),
                locationService.getLocationName(cnBook.getToBranchCode()),
                cnBook.getBasicFreight().getFinalChargedWeight()))
            .collect(Collectors.toList());
        break;
      default:
        throw new ApplicationException(" Unsupported Service Type ");
    }
    log.info("Fetching order revenue for {} {} {}", serviceType, orders, result);
    return result;
  }

  @Override
  public List<SalesPlaybookClientRevenueDTO> getClientRevenue(
      List<SalesPlaybookRequestDTO> requestDTOList) {
    requestDTOList = requestDTOList.size() > maxResults ? requestDTOList.subList(0, maxResults)
        : requestDTOList;
    validateRole();

    List<SalesPlaybookRevenueDTO> salesPlaybookRevenueDTOsAll = new ArrayList<>();
    requestDTOList.forEach(salesPlaybookRequestDTO -> {
      // The caller's from and to instants are widened to whole IST days, for example any time on a
      // given IST day becomes 00:00:00.000 to 23:59:59.999 of that day. Daily snapshot rows whose
      // window lies inside this range then match.
      DateTime fromDateAtStartOfDay = new DateTime(salesPlaybookRequestDTO.getFromDate())
          .withZone(IST)
          .withHourOfDay(0)
          .withMinuteOfHour(0)
          .withSecondOfMinute(0)
          .withMillisOfSecond(0);

      DateTime toDateAtEndOfDay = new DateTime(
          salesPlaybookRequestDTO.getToDate()).withZone(IST)
          .withHourOfDay(23)
          .withMinuteOfHour(59)
          .withSecondOfMinute(59)
          .withMillisOfSecond(999);
      // Each request triggers its own repository lookups, including a fresh read of the marker.
      // Two requests for the same client and overlapping dates can therefore return the same
      // snapshot rows twice.
      List<SalesPlaybookRevenueDTO> salesPlaybookRevenueDTOs = getClientRevenue(
          salesPlaybookRequestDTO.getClientCode(), fromDateAtStartOfDay.getMillis(),
          toDateAtEndOfDay.getMillis());
      if (!CollectionUtils.isEmpty(salesPlaybookRevenueDTOs)) {
        salesPlaybookRevenueDTOsAll.addAll(salesPlaybookRevenueDTOs);
      }
    });
    List<SalesPlaybookClientRevenueDTO> salesPlaybookClientRevenueDTOs = new ArrayList<>();
    if (CollectionUtils.isEmpty(salesPlaybookRevenueDTOsAll)) {
      return salesPlaybookClientRevenueDTOs;
    }

    // Rows are regrouped by client code and then by service type into the nested response shape.
    // HashMap grouping means neither clients nor services keep any particular order.
    Map<String, List<SalesPlaybookRevenueDTO>> clientCodeVsSalesPlaybookRevenueDTOsMap = salesPlaybookRevenueDTOsAll.stream().collect(
        Collectors.groupingBy(SalesPlaybookRevenueDTO::getClientCode,
            HashMap::new,
            Collectors.toCollection(ArrayList::new)));

    for (Map.Entry<String, List<SalesPlaybookRevenueDTO>> entry : clientCodeVsSalesPlaybookRevenueDTOsMap
        .entrySet()) {

      String clientCode = entry.getKey();
      List<SalesPlaybookRevenueDTO> salesPlaybookRevenueDTOs = entry.getValue();

      SalesPlaybookClientRevenueDTO salesPlaybookClientRevenueDTO = new SalesPlaybookClientRevenueDTO();
      salesPlaybookClientRevenueDTO.setClientCode(clientCode);
      List<SalesPlaybookClientRevenueDTO.SalesPlayBookServiceRevenueDTO> salesPlayBookServiceRevenueDTOs = new ArrayList<>();
      if (!CollectionUtils.isEmpty(salesPlaybookRevenueDTOs)) {
        Map<ServiceType, List<SalesPlaybookRevenueDTO>> serviceTypeVsSalesPlaybookRevenueDTOsMap = salesPlaybookRevenueDTOs.stream()
            .collect(
                Collectors.groupingBy(SalesPlaybookRevenueDTO::getServiceType, HashMap::new,
                    Collectors.toCollection(ArrayList::new)));

        for (Map.Entry<ServiceType, List<SalesPlaybookRevenueDTO>> entryServiceTypeMap : serviceTypeVsSalesPlaybookRevenueDTOsMap
            .entrySet()) {
          ServiceType serviceType = entryServiceTypeMap.getKey();
          List<SalesPlaybookRevenueDTO> salesPlaybookRevenueDTOsForService = entryServiceTypeMap
              .getValue();

          SalesPlaybookClientRevenueDTO.SalesPlayBookServiceRevenueDTO salesPlayBookServiceRevenueDTO = new SalesPlaybookClientRevenueDTO.SalesPlayBookServiceRevenueDTO();

          salesPlayBookServiceRevenueDTO.setServiceType(serviceType);
          List<ClientRevenueData> clientRevenueDatas = new ArrayList<>();
          if (!CollectionUtils.isEmpty(salesPlaybookRevenueDTOsForService)) {
            salesPlaybookRevenueDTOsForService.forEach(salesPlaybookRevenueDTO -> {
              ClientRevenueData clientRevenueData = ClientRevenueData.builder()
                  .fromDate(salesPlaybookRevenueDTO.getFromDate())
                  .toDate(salesPlaybookRevenueDTO.getToDate())
                  .revenue(salesPlaybookRevenueDTO.getRevenue())
                  .build();
              clientRevenueDatas.add(clientRevenueData);
            });
          }
          salesPlayBookServiceRevenueDTO.setClientRevenueDataList(clientRevenueDatas);
          salesPlayBookServiceRevenueDTOs.add(salesPlayBookServiceRevenueDTO);
        }
      }
      salesPlaybookClientRevenueDTO
          .setSalesPlayBookServiceRevenueDTOs(salesPlayBookServiceRevenueDTOs);
      salesPlaybookClientRevenueDTOs.add(salesPlaybookClientRevenueDTO);
    }
    return salesPlaybookClientRevenueDTOs;
  }

  /**
   * Reads the marker's createdAt and returns only snapshot rows stamped with it, whose whole day
   * window falls inside [fromDate, toDate]. If the marker document does not exist yet,
   * Optional.get throws NoSuchElementException.
   */
  private List<SalesPlaybookRevenueDTO> getClientRevenue(String clientCode, Long fromDate,
      Long toDate) {
    //Date should be inclusive.
    DateTime lastCreatedAt = clientRevenueRequestRepository.findById(
        LAST_CREATED).get().getCreatedAt();
    return clientRevenueRequestRepository
        .getByClientCodeAndFromDateGreaterThanEqualAndToDateLessThanEqualAndCreatedAtIs(
            clientCode, fromDate, toDate, lastCreatedAt).stream()
        .map(clientRevenueRequest -> SalesPlaybookRevenueDTO.builder()
            .clientCode(clientRevenueRequest.getClientCode())
            .fromDate(clientRevenueRequest.getFromDate())
            .toDate(clientRevenueRequest.getToDate())
            .revenue(clientRevenueRequest.getRevenue())
            .serviceType(clientRevenueRequest.getServiceType())
            .build()).collect(Collectors.toList());
  }

  @Override
  @Transactional
  public void generateSalesPlaybookDailyReport() {

    // Builds snapshots for each of the last 90 IST days, where day 1 is yesterday and today is
    // never included. Every active client and service pair gets a row for every day, with zero
    // revenue when billing shows none. The marker is moved to today's midnight only after all 90
    // inserts succeed.
    List<ClientContractData> activeClientsServiceType = clientContractRepository.getActiveClients();
    for (int differenceDay = 1; differenceDay <= 90; differenceDay++) {
      DateTime fromDate = DateTime.now().withZone(IST).minusDays(differenceDay).withHourOfDay(0)
          .withMinuteOfHour(0)
          .withSecondOfMinute(0).withMillisOfSecond(0);
      DateTime toDate = DateTime.now().withZone(IST).minusDays(differenceDay).withHourOfDay(23)
          .withMinuteOfHour(59)
          .withSecondOfMinute(59).withMillisOfSecond(999);
      List<ClientRevenueRequest> fetchedRecords = getClientRevenueRequest(fromDate.getMillis(),
          toDate.getMillis());
      // The key is the client code concatenated with the service type, for example "C1" + "PRIME"
      // gives "C1PRIME". It only records presence; the counts themselves are not read.
      Map<String, Long> revenueExists = fetchedRecords.stream()
          .collect(Collectors.groupingBy(
              revenueRequest -> revenueRequest.getClientCode() + revenueRequest.getServiceType(),
              Collectors.counting()));

      // Adds zero-revenue rows for active pairs absent from billing, so reads show 0 rather than
      // no entry for those days.
      activeClientsServiceType.stream()
          .filter(clientContractData -> !revenueExists
              .containsKey(clientContractData.getClientCode() + clientContractData.getServiceType()))
          .forEach(clientContractData -> fetchedRecords.add(
              ClientRevenueRequest.builder().clientCode(clientContractData.getClientCode())
                  .serviceType(clientContractData.getServiceType()).revenue(BigDecimal.ZERO)
                  .fromDate(fromDate.getMillis())
                  .toDate(toDate.getMillis()).createdAt(getMidnightDateTime())
                  .expiryTimestamp(DateTime.now().withZone(IST).plusDays(1))
                  .build()));
      // A failed insert for one day is logged and ends the run before the marker advances, so
      // reads stay on the last complete run.
      try {
        clientRevenueRequestRepository.insert(fetchedRecords);
      } catch (Exception e) {
        log.error("Error while trying to generate Sales Playbook Report: {}",
            ExceptionUtils.getFullStackTrace(e));
        throw new ApplicationException(
            "Error while trying to generate Sales Playbook Report: " + e.getMessage());
      }
    }

    // Updates the existing marker or creates it on first run. Readers switch to this run's rows
    // only at this point.
    Optional<ClientRevenueRequest> clientRevenueRequest = clientRevenueRequestRepository
        .findById(LAST_CREATED);
    if (clientRevenueRequest.isPresent()) {
      clientRevenueRequest.get().setCreatedAt(getMidnightDateTime());
      clientRevenueRequestRepository.save(clientRevenueRequest.get());
    } else {
      clientRevenueRequestRepository
          .save(ClientRevenueRequest.builder().id(LAST_CREATED).createdAt(getMidnightDateTime())
              .build());
    }
  }

  /**
   * Converts billing revenue for one day window into snapshot rows, stamped with that window and
   * today's IST midnight as createdAt.
   */
  private List<ClientRevenueRequest> getClientRevenueRequest(Long fromDate, Long toDate) {
    return getClientRevenue(fromDate, toDate).stream().map(
        clientRevenueDTO -> ClientRevenueRequest.builder()
            .clientCode(clientRevenueDTO.getClientCode())
            .revenue(clientRevenueDTO.getRevenue()).fromDate(fromDate).toDate(toDate)
            .serviceType(clientRevenueDTO.getServiceType()).
                createdAt(DateTime.now().withZone(IST).withTime(0, 0, 0, 0))
            .expiryTimestamp(DateTime.now().withZone(IST).plusDays(1))
            .build()).collect(Collectors.toList());
  }

  /**
   * Concatenates trip-book revenue with consignment-book revenue for the window. The trip query
   * also accepts INCOMPLETE, which the consignment status list does not include.
   */
  private List<SalesPlaybookRevenueDTO> getClientRevenue(Long fromTimestamp, Long toTimestamp) {
    List<SalesPlaybookRevenueDTO> revenueDTOS = Lists.newArrayList();
    revenueDTOS.addAll(tripBookRepository.findRevenueByClient(fromTimestamp, toTimestamp,
        Arrays.asList(TripBookStatus.INCOMPLETE, TripBookStatus.DATA_MISSING, TripBookStatus.BILLED,
            TripBookStatus.UNBILLED, TripBookStatus.BILLING_IN_PROGRESS)));
    revenueDTOS.addAll(consignmentBookRepository.findRevenueByClient(fromTimestamp, toTimestamp,
        Arrays.asList(CnBookStatus.DATA_MISSING, CnBookStatus.BILLED, CnBookStatus.UNBILLED,
            CnBookStatus.BILLING_IN_PROGRESS)));
    return revenueDTOS;
  }
}
