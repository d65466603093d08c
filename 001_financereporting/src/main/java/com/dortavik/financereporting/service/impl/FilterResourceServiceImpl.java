/*
 * Answers report filter lookups and fixed option lists. search dispatches on the filter key.
 * Client and parent codes, and business SPOC levels 1 to 5, are queried with a criteria query
 * built in searchEntity, narrowed by any request parameters that name attributes of the entity.
 * Business types are filtered from the ServiceType enum in memory. The option getters turn enums,
 * or a fixed yes and no pair, into key and display pairs in declaration order.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.finance.dto.response.SearchDTO;
import com.dortavik.financereporting.entity.mysql.read.cms.Client;
import com.dortavik.financereporting.entity.mysql.read.cms.ClientSpoc;
import com.dortavik.financereporting.entity.mysql.read.cms.ParentClient;
import com.dortavik.financereporting.enums.DieselSource;
import com.dortavik.financereporting.enums.FreightType;
import com.dortavik.financereporting.enums.GroupTransactionOptions;
import com.dortavik.financereporting.enums.RouteType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.service.FilterResourceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.ParameterExpression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.Attribute;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Report filter values by the report filter keys (see AgeingReportHandler's DueDetailKeyMapping
 * and AdditionalFilters), and the fixed option lists of the report screens.
 */
@Service
public class FilterResourceServiceImpl implements FilterResourceService {

  /**
   * Filter keys business_spoc_1 to business_spoc_5 select SPOCs by level.
   */
  private static final String BUSINESS_SPOC_PREFIX = "business_spoc_";

  private static final String BUSINESS_SPOC_TYPE = "DORTAVIK_BUSINESS";

  @PersistenceContext
  private EntityManager entityManager;

  @Override
  @Transactional(readOnly = true)
  public List<SearchDTO> search(String filter, String keyword, Map<String, Object> params) {
    // Unknown keys fall through to a 400 error.
    if ("client_code".equals(filter)) {
      return searchEntity(Client.class, "code", "name", keyword, params, null);
    }
    if ("parent_code".equals(filter)) {
      return searchEntity(ParentClient.class, "code", "name", keyword, params, null);
    }
    if ("business_type".equals(filter)) {
      // A null keyword becomes an empty pattern, so every service type matches; the match ignores
      // case against both name and display name.
      String pattern = keyword == null ? "" : keyword.toLowerCase();
      return Arrays.stream(ServiceType.values())
          .filter(type -> type.name().toLowerCase().contains(pattern)
              || type.getDisplayName().toLowerCase().contains(pattern))
          .map(type -> search(type.name(), type.getDisplayName()))
          .collect(Collectors.toList());
    }
    // matches needs the whole key, so business_spoc_6 and business_spoc_12 are rejected; the null
    // check guards the call.
    if (filter != null && filter.matches(BUSINESS_SPOC_PREFIX + "[1-5]")) {
      // For example, business_spoc_3 gives level 3. Only active SPOCs of that level and business
      // type are returned, keyed by email.
      Integer level = Integer.valueOf(filter.substring(BUSINESS_SPOC_PREFIX.length()));
      return searchEntity(ClientSpoc.class, "email", "name", keyword, params,
          (builder, root) -> Arrays.asList(builder.equal(root.get("level"), level),
              builder.equal(root.get("type"), BUSINESS_SPOC_TYPE),
              builder.isTrue(root.get("isActive"))));
    }
    throw new ApplicationException(400, "Unknown filterKey " + filter);
  }

  /**
   * The distinct key and display values of the rows whose key or display value holds the pattern,
   * narrowed by the attributes that the entity has and by the extra conditions.
   */
  private <T> List<SearchDTO> searchEntity(Class<T> entity, String keyField, String displayField,
      String keyword, Map<String, Object> attributes, Conditions<T> conditions) {
    // Builds select distinct key, display from the entity. The keyword must appear in either
    // field, every extra condition must hold, and every known attribute filter must hold.
    CriteriaBuilder builder = entityManager.getCriteriaBuilder();
    CriteriaQuery<Object[]> query = builder.createQuery(Object[].class);
    Root<T> root = query.from(entity);
    ParameterExpression<String> pattern = builder.parameter(String.class);
    List<Predicate> predicates = new ArrayList<>();
    predicates.add(builder.or(builder.like(root.get(keyField), pattern),
        builder.like(root.get(displayField), pattern)));
    if (conditions != null) {
      predicates.addAll(conditions.of(builder, root));
    }
    // Parameters naming no attribute of this entity are skipped, so one parameter map can carry
    // keys meant for other entities; a null map adds no filters.
    for (Map.Entry<String, Object> attribute : attributes == null
        ? new ArrayList<Map.Entry<String, Object>>() : attributes.entrySet()) {
      if (hasAttribute(root, attribute.getKey())) {
        predicates.add(attributeIn(root.get(attribute.getKey()), attribute.getValue()));
      }
    }
    // distinct drops repeated key and display pairs, and results come back in ascending key order.
    query.multiselect(root.get(keyField), root.get(displayField)).distinct(true)
        .where(predicates.toArray(new Predicate[0]))
        .orderBy(builder.asc(root.get(keyField)));
    // One parameter feeds both LIKE tests. % and _ typed in the keyword act as wildcards, and a
    // null keyword matches every row. Both fields are cast to String.
    return entityManager.createQuery(query)
        .setParameter(pattern, "%" + (keyword == null ? "" : keyword) + "%")
        .getResultList().stream()
        .map(row -> search((String) row[0], (String) row[1]))
        .collect(Collectors.toList());
  }

  /**
   * Extra predicates are built from the query's own builder and root, so they join the same where
   * clause.
   */
  private interface Conditions<T> {
    List<Predicate> of(CriteriaBuilder builder, Root<T> root);
  }

  /**
   * Looks the name up among the attributes in the entity's metamodel.
   */
  private static boolean hasAttribute(Root<?> root, String name) {
    return root.getModel().getAttributes().stream().map(Attribute::getName)
        .anyMatch(name::equals);
  }

  /**
   * The attribute equals the value, or one of the values of a list; text is read as the
   * attribute's enum constant where the attribute is an enum.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Predicate attributeIn(Path<Object> path, Object value) {
    // A single value is wrapped in a list. For example, "ACTIVE" sent for an enum attribute is
    // converted with Enum.valueOf, and a name the enum lacks throws IllegalArgumentException.
    Collection<?> values = value instanceof Collection ? (Collection<?>) value
        : Arrays.asList(value);
    Class<?> type = path.getJavaType();
    return path.in(values.stream()
        .map(each -> type.isEnum() && each instanceof String
            ? Enum.valueOf((Class<Enum>) type, (String) each) : each)
        .collect(Collectors.toList()));
  }

  @Override
  public List<SearchDTO> getFreightTypes() {
    return options(FreightType.values(), FreightType::name, FreightType::getDisplayName);
  }

  @Override
  public List<SearchDTO> getRouteTypes() {
    return options(RouteType.values(), RouteType::name, RouteType::getDisplayName);
  }

  @Override
  public List<SearchDTO> getServiceTypes() {
    return options(ServiceType.values(), ServiceType::name, ServiceType::getDisplayName);
  }

  /**
   * Whether contra transactions are left out: yes or no.
   */
  @Override
  public List<SearchDTO> getExcludeContraTransactionOptions() {
    return yesNoOptions();
  }

  /**
   * Whether transactions are merged: yes or no.
   */
  @Override
  public List<SearchDTO> getMergeTransactionOptions() {
    return yesNoOptions();
  }

  /**
   * The keys are the ageing report's group_by values, as AgeingReportHandler.generateKey reads
   * them: CLIENT_CODE is "client code".
   */
  @Override
  public List<SearchDTO> getGroupTransactionOptions() {
    // For example, CLIENT_CODE gives the key "client code".
    return options(GroupTransactionOptions.values(),
        option -> option.name().toLowerCase().replace('_', ' '),
        GroupTransactionOptions::getDisplayName);
  }

  @Override
  public List<SearchDTO> getDieselSources() {
    return options(DieselSource.values(), DieselSource::name, DieselSource::getDisplayName);
  }

  private static List<SearchDTO> yesNoOptions() {
    // The keys are the text "true" and "false", not booleans.
    return Arrays.asList(search("true", "Yes"), search("false", "No"));
  }

  private static <E> List<SearchDTO> options(E[] values, Function<E, String> key,
      Function<E, String> displayName) {
    return Arrays.stream(values).map(value -> search(key.apply(value), displayName.apply(value)))
        .collect(Collectors.toList());
  }

  /**
   * This two-argument helper builds each key and display pair; it is distinct from the public
   * three-argument search.
   */
  private static SearchDTO search(String key, String displayName) {
    return SearchDTO.builder().key(key).displayName(displayName).build();
  }
}
