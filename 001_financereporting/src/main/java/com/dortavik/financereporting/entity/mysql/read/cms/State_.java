/*
 * Static JPA metamodel for State, giving Criteria queries typed references to its code, name,
 * description and EntityType-valued type, on top of the base entity attributes.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseEntity_;
import com.dortavik.financereporting.enums.EntityType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(State.class)
public abstract class State_ extends BaseEntity_ {

	public static volatile SingularAttribute<State, String> code;
	public static volatile SingularAttribute<State, String> name;
	public static volatile SingularAttribute<State, String> description;
	public static volatile SingularAttribute<State, EntityType> type;

}
