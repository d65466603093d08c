package com.dortavik.financereporting.enums;

/**
 * This enum denotes the type of SPOC for the Client based on his designation.
 */
public enum ClientSpocType {

  /** Internal business spocs */
  DORTAVIK_BUSINESS,

  /** Internal finance (billing) spocs*/
  DORTAVIK_FINANCE,

  /** Client finance spocs*/
  CLIENT_FINANCE,

  /** Client operation spocs*/
  CLIENT_OPERATIONS,

  /** Client Spocs from other services, like first and final Service POC*/
  SERVICE_POC,
}
