// Stand-in for the maker's zoom-billing library type of this name: no member of it is called here.
package com.dortavik.zoom.billing.dto;

public class ConsignmentFilterResponseDTO {
}
