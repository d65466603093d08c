/*
 * Summarises one contract for a response card: its code, client name and code, status and expiry
 * time. The constructor sets the inherited card name, and the rest are plain properties with
 * setters declared before getters.
 */
package com.dortavik.financereporting.dto.response.cards;

public class ContractCard extends Card {

  private static final String cardName = "Contract Details";

  private String code;
  private String clientName;
  private String clientCode;
  private String contractStatus;
  /**
   * Held as a Long, so an unset expiry is null rather than zero.
   */
  private Long expiryDate;

  public ContractCard() {
    setName(cardName);
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  public void setClientCode(String clientCode) {
    this.clientCode = clientCode;
  }

  public void setContractStatus(String contractStatus) {
    this.contractStatus = contractStatus;
  }

  public void setExpiryDate(Long expiryDate) {
    this.expiryDate = expiryDate;
  }

  public String getCode() {
    return code;
  }

  public String getClientName() {
    return clientName;
  }

  public String getClientCode() {
    return clientCode;
  }

  public String getContractStatus() {
    return contractStatus;
  }

  public Long getExpiryDate() {
    return expiryDate;
  }
}
