package com.dortavik.financereporting.dao.cms;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs native SQL of the report definitions and handlers on MySQL.
 */
@Repository
@Transactional(readOnly = true)
public class CommonDao {

  @PersistenceContext
  private EntityManager entityManager;

  @SuppressWarnings("unchecked")
  public <T> List<T> executeNative(String query) {
    return entityManager.createNativeQuery(query).getResultList();
  }

  /**
   * Binds each named parameter of the query, and each list parameter as its list of values. A
   * query of one column gives its values rather than arrays.
   */
  @SuppressWarnings("unchecked")
  public List<Object[]> executeNative(String query, Map<String, String> params,
      Map<String, List<String>> listParams) {
    Query nativeQuery = entityManager.createNativeQuery(query);
    params.forEach(nativeQuery::setParameter);
    listParams.forEach(nativeQuery::setParameter);
    return nativeQuery.getResultList();
  }
}
