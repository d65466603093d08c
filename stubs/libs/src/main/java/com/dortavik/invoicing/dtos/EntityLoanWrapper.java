// Stand-in for the maker's invoicing library DTO of this name.
package com.dortavik.invoicing.dtos;

import lombok.Data;

@Data
public class EntityLoanWrapper {
}
