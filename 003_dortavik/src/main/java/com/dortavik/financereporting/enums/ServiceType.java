package com.dortavik.financereporting.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This enum represents the nature of the service offered to clients. This list of service type can
 * be divided into 3 major groups, based on
 * 1. The nature of service offered (ZOOM, PRIME, etc)
 * 2. The nature of products conducted for delivery (VYOM)
 * 3. The nature of business (CORPORATE, FRANCHISE, ECOMMERCE, RETAIL)
 *
 * Many of these terms overlap in meaning and some of them are used only for our internal cross customer classification.
 */
public enum ServiceType {

  /** The zoom service represents the general offering of corporate products (see below) to corporate clients */
  ZOOM("Zoom"),

  /**
   * The prime product is the less-than-truck offering for both corporate as well as non corporate customers
   * The offering comprises of a truck traveling daily from a source to destination, at a fixed slots along the way.
   * Thus, the truck traverses a pre defined route from the source to destination and then back, taking with it
   * packages of various clients along the way, fulfilling their respective transport needs.
   * */
  PRIME("Prime"),

  /**
   * The green service relates to the service offering of in which the truck carrying the goods for a client
   * makes multiple stoppages along the journey and de load
   * part of the freight and gets more load for the remaining journey. For example, a client A may
   * have its products transported from Delhi to Mumbai in a green truck, making stops at Kanpur, Nagpur,
   * and other locations on its way. The truck could take loads from client B in Kanpur, but from product
   * classification is concerned, all of the goods on the truck are deemed as part of single group or
   * single trip, and the client is charged only from source to destination of its trip booking.
   * We can say that prime product is a corporate clientalized or tailored version of a green product.
   * */
  GREEN("Green"),

  /**
   * The VYOM service caters the door delivery needs of ecommerce businesses. The offering serves as a bridge
   * between the consumer and the various warehouses or collection centers.
   * */
  VYOM("Vyom"),

  /**
   * The corporate type of service companies, incl. the primary segment of prime and zoom businesses
   * */
  ZOOM_CORPORATE("Zoom Corporate"),

  /**
   * The delivery service provided to the corporate franchising companies.
   * */
  ZOOM_FRANCHISE("Zoom Franchise"),

  /**
   * This represents the delivery service provided to the E-commerce platform companies.
   * */
  ZOOM_ECOMMERCE("Zoom Ecommerce"),

  /**
   * This represents the delivery service provided to the retail companies.
   * */
  ZOOM_RETAIL("Zoom Retail"),

  /**
   * This represents the service type which can be used for any service type, or doesn't concern with service type,
   * for example, salary invoice is not bounded by providing some service to the client,
   * hence it comes under this category.
   * */
  COMMON_FOR_ALL("Common for all"),

  /**
   * This represents the air transport service, using which, products can be carried from airports to various cities
   * in a quick manner.
   * */
  DORTAVIK_AIR("Acme Air"),
  ;

  private String displayName;

  ServiceType(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * Maps a line item type to the names of the service types it covers. "CONSIGNMENT" gives the
   * four ZOOM_ segments plus DORTAVIK_AIR, and "TRIP" gives PRIME and GREEN; ZOOM, VYOM and
   * COMMON_FOR_ALL are never returned. Matching is exact and case sensitive, so "trip" gets an
   * empty list.
   */
  public static List<String> serviceTypeByLineItemType(String type) {
    // A switch on a null String throws NullPointerException, so null is answered with an empty
    // list first.
    if (type == null) {
      return Collections.emptyList();
    }
    switch (type) {
      case "CONSIGNMENT":
        // Fixed-size list: elements can be replaced, but add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(ZOOM_CORPORATE.name(),
                             ZOOM_FRANCHISE.name(),
                             ZOOM_ECOMMERCE.name(),
                             ZOOM_RETAIL.name(),
                             DORTAVIK_AIR.name());
      case "TRIP":
        return Arrays.asList(PRIME.name(), GREEN.name());
      // Any other type, such as "LINE_ITEM", maps to no service type.
      default:
        return Collections.emptyList();
    }
  }
}
