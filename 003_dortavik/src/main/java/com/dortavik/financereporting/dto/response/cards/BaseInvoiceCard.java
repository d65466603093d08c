/*
 * Holds a summary of one invoice for a response: number, status, total, creation time, two
 * note-availability flags and a list of nested note summaries, each with a number, type and
 * status. The constructor labels the card through the inherited name, and every other field is
 * filled only through setters. An unset card therefore carries nulls everywhere except the name
 * and the two flags.
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

public class BaseInvoiceCard extends Card {

  /**
   * This constant is private to this class, so InvoiceCard's constant of the same name does not
   * clash with it; each constructor passes its own.
   */
  private static final String cardName = "Invoice Snapshot";

  private String number;
  private String status;
  private BigDecimal totalAmount;
  private Long createdAt;
  /**
   * Starts false instead of null, but passing null to the setter stores null, and the getter then
   * returns null.
   */
  private Boolean provisionalNoteAvailable = false;
  private Boolean discountNoteAvailable = false;
  private List<BaseNoteCard> creditDebitNotes;

  @Getter
  @Setter
  public static class BaseNoteCard {
    private String number;
    private String noteType;
    private String status;
  }

  public BaseInvoiceCard() {
    setName(cardName);
  }

  public String getNumber() {
    return number;
  }

  public String getStatus() {
    return status;
  }

  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  public Long getCreatedAt() {
    return createdAt;
  }

  public Boolean getProvisionalNoteAvailable() {
    return provisionalNoteAvailable;
  }

  public Boolean getDiscountNoteAvailable() {
    return discountNoteAvailable;
  }

  public List<BaseNoteCard> getCreditDebitNotes() {
    return creditDebitNotes;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTotalAmount(BigDecimal totalAmount) {
    this.totalAmount = totalAmount;
  }

  public void setCreatedAt(Long createdAt) {
    this.createdAt = createdAt;
  }

  public void setProvisionalNoteAvailable(Boolean provisionalNoteAvailable) {
    this.provisionalNoteAvailable = provisionalNoteAvailable;
  }

  public void setDiscountNoteAvailable(Boolean discountNoteAvailable) {
    this.discountNoteAvailable = discountNoteAvailable;
  }

  public void setCreditDebitNotes(List<BaseNoteCard> creditDebitNotes) {
    this.creditDebitNotes = creditDebitNotes;
  }
}
