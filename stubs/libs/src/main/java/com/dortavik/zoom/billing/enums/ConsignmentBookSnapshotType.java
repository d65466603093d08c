// Stand-in for the maker's zoom-billing library enum: the service names no constant of it.
package com.dortavik.zoom.billing.enums;

public enum ConsignmentBookSnapshotType {
}
