/*
 * Pairs a client code with a service type; it can be built, created empty and filled through
 * setters, or given both values at once.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.enums.ServiceType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ClientContractData {
  ServiceType serviceType;
  String clientCode;
}
