/*
 * Contract for sending a BaseMessage onward; implementations may fail with a JSON serialization
 * error.
 */
package com.dortavik.financereporting.event.producer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dortavik.financereporting.event.dto.BaseMessage;

public interface IPublisher {
  void publish(final BaseMessage baseMessage) throws JsonProcessingException;
}
