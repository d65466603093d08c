/*
 * Holds one event constant, CONTRACTING_ERROR, with no extra data.
 */
package com.dortavik.financereporting.enums;

public enum ContractingErrorEvent {
    CONTRACTING_ERROR,
    ;
}
