/*
 * Models a loan request as one borrower's loan plus its assets, each type a Lombok data holder
 * with accessors and two constructors; the constant defaults below apply only through the no-args
 * constructors.
 */
package com.dortavik.finance.dto.kredx.request;

import com.dortavik.financereporting.constants.LoanConstant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoanRequestDTO {
  private String unique_request_number;
  /**
   * The all-args constructor overwrites this default, so passing null there leaves it null.
   */
  private String lob_id = LoanConstant.KREDX_LOB_ID;
  private String borrower_id;
  private Loan loan;
  private List<Asset> assets;

  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class Asset {
    private String asset_type = LoanConstant.KREDX_ASSET_TYPE;
    private String asset_number;
    private String asset_date;
    private String raised_by;
    private String raised_to;
    private String due_date;
    private BigDecimal asset_value;
    private BigDecimal gst_amount;
    private String asset_url;
    /**
     * Starts as an empty mutable list rather than null when built with no arguments.
     */
    private List<Map<String, String>> additional_info = new ArrayList<>(1);
  }

  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class Loan {
    private String type = LoanConstant.KREDX_TYPE;
    private BigDecimal amount;
    private String obligation_to_pay_id;
    /**
     * As a primitive int it can never be null, unlike amount.
     */
    private int tenure_days = LoanConstant.KREDX_TENURE_DAYS;
  }
}
