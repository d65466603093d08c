// Stand-in for the maker's prime-billing library type of this name: no member of it is called here.
package com.dortavik.prime.billing.dto.tripbook;

public class TripBookLiteDto {
}
