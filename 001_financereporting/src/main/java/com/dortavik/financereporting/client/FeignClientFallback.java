/*
 * Implements MetaServiceClient without remote calls. Each method throws an ApplicationException
 * naming the lookup that failed instead of returning data.
 */
package com.dortavik.financereporting.client;

import com.dortavik.financereporting.dto.response.CityDTO;
import com.dortavik.financereporting.dto.response.LocationDTO;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.dto.response.cards.VehicleTypeDTO;
import com.dortavik.financereporting.exceptions.ApplicationException;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FeignClientFallback implements MetaServiceClient {

    @Override
    public Response<List<CityDTO>> fetchCities(String name) {
        // No Response object is built; the caller receives the exception directly.
        throw new ApplicationException("Failed to get Cities from Meta Service");
    }

    @Override
    public Response<List<LocationDTO>> fetchAllLocations() {
        throw new ApplicationException("Failed to get Locations from Meta Service");
    }

    @Override
    public Response<List<VehicleTypeDTO>> getVehicleTypes() {
        throw new ApplicationException("Failed to get Vehicle Types from Meta Service");
    }


}
