/*
 * Extends the invoice snapshot with two addresses, a base amount, four tax amounts and a list of
 * note cards. BaseInvoiceCard's constructor runs first, so a new card is named "Invoice Snapshot"
 * for a moment and is then renamed "Invoice Details" by this constructor.
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceCard extends BaseInvoiceCard {

  private static final String cardName = "Invoice Details";

  private String dortavikAddress;
  private String clientAddress;
  private BigDecimal baseAmount;
  /**
   * The four tax amounts are separate fields and no total is kept here, so a caller that needs one
   * has to add them.
   */
  private BigDecimal igst;
  private BigDecimal sgst;
  private BigDecimal cgst;
  private BigDecimal ugst;
  /**
   * Separate from the inherited creditDebitNotes list, so an instance carries two note lists that
   * are set independently.
   */
  private List<NoteCard> noteCards;

  public InvoiceCard() {
    setName(cardName);
  }

  public String getDortavikAddress() {
    return dortavikAddress;
  }

  public String getClientAddress() {
    return clientAddress;
  }

  public BigDecimal getBaseAmount() {
    return baseAmount;
  }

  public BigDecimal getIgst() {
    return igst;
  }

  public BigDecimal getSgst() {
    return sgst;
  }

  public BigDecimal getCgst() {
    return cgst;
  }

  public BigDecimal getUgst() {
    return ugst;
  }

  public List<NoteCard> getNoteCards() {
    return noteCards;
  }

  public void setDortavikAddress(String dortavikAddress) {
    this.dortavikAddress = dortavikAddress;
  }

  public void setClientAddress(String clientAddress) {
    this.clientAddress = clientAddress;
  }

  public void setBaseAmount(BigDecimal baseAmount) {
    this.baseAmount = baseAmount;
  }

  public void setIgst(BigDecimal igst) {
    this.igst = igst;
  }

  public void setSgst(BigDecimal sgst) {
    this.sgst = sgst;
  }

  public void setCgst(BigDecimal cgst) {
    this.cgst = cgst;
  }

  public void setUgst(BigDecimal ugst) {
    this.ugst = ugst;
  }

  public void setNoteCards(List<NoteCard> noteCards) {
    this.noteCards = noteCards;
  }
}
