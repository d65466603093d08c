package com.dortavik.financereporting.event.dto;

/**
 * Base of the messages this service publishes.
 */
public abstract class BaseMessage {
}
