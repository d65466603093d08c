/*
 * Static JPA metamodel for ReceivableDetail, filled by the persistence provider at startup; with
 * no base metamodel, it declares id itself alongside the other five attributes that Criteria
 * queries use.
 */
package com.dortavik.financereporting.entity.mysql.read.collections;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ReceivableDetail.class)
public abstract class ReceivableDetail_ {

    public static volatile SingularAttribute<ReceivableDetail, ServiceType> serviceType;
    public static volatile SingularAttribute<ReceivableDetail, String> clientCode;
    public static volatile SingularAttribute<ReceivableDetail, String> entityId;
    public static volatile SingularAttribute<ReceivableDetail, Long> id;
    public static volatile SingularAttribute<ReceivableDetail, String> entity;
    /**
     * openAmount is a BigDecimal, so sums and comparisons in queries keep exact decimal values.
     */
    public static volatile SingularAttribute<ReceivableDetail, BigDecimal> openAmount;
}
