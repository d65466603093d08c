/*
 * Declares read-only GET lookups to the meta service at meta.feign.url for cities, all locations
 * and vehicle types. Each result comes back inside this module's Response wrapper.
 */
package com.dortavik.financereporting.client;

import com.dortavik.financereporting.dto.response.CityDTO;
import com.dortavik.financereporting.dto.response.LocationDTO;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.dto.response.cards.VehicleTypeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "meta-service", url = "${meta.feign.url}")
public interface MetaServiceClient {

    @RequestMapping(method = RequestMethod.GET, value = "/cities")
    Response<List<CityDTO>> fetchCities(@RequestParam(name = "name", required = false) String name);

    @RequestMapping(method = RequestMethod.GET, value = "/location/all")
    Response<List<LocationDTO>> fetchAllLocations();

    @RequestMapping(method = RequestMethod.GET, value = "/vehicletypes")
    Response<List<VehicleTypeDTO>> getVehicleTypes();
}
