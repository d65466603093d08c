package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * Card for a credit or debit note, on its own or under its invoice.
 */
@Getter
@Setter
public class NoteCard extends Card {

  private static final String cardName = "Note Details";

  private String number;
  private String noteType;
  private String status;
  private String invoiceNumber;
  private String clientCode;
  private BigDecimal totalAmount;
  private Long createdAt;

  public NoteCard() {
    setName(cardName);
  }
}
