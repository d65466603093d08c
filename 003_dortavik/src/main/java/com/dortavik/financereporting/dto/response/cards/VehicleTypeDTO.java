/*
 * Plain vehicle-type record built by Lombok; the all-args constructor takes parameters in field
 * order, so reordering the fields changes its signature.
 */
package com.dortavik.financereporting.dto.response.cards;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class VehicleTypeDTO {
  private String name;
  private String code;
  private Double unloadedGreenTax;
  private Double loadedGreenTax;
  private Double capacityInTonnes;
  private String vehicleId;
  private Integer length;
  private Boolean reefer;
  private String axle;
  private Double ladenWeightInTon;

}
