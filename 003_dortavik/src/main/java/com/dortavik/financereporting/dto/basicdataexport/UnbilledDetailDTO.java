/*
 * Wraps one unbilled item that is either a consignment detail or a trip detail, and each
 * single-argument constructor fills only its own field.
 */
package com.dortavik.financereporting.dto.basicdataexport;

import com.dortavik.prime.billing.dto.tripbook.TripBookLiteDto;
import com.dortavik.zoom.billing.dto.ConsignmentFilterResponseDTO;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class UnbilledDetailDTO {
    private ConsignmentFilterResponseDTO consignmentDetail;
    private TripBookLiteDto tripDetails;

    /**
     * A bare null argument needs a cast, because otherwise the call could match either
     * constructor.
     */
    public UnbilledDetailDTO(final ConsignmentFilterResponseDTO consignmentDetail) {
        setConsignmentDetail(consignmentDetail);
    }

    public UnbilledDetailDTO(final TripBookLiteDto tripDetails) {
        setTripDetails(tripDetails);
    }

}
