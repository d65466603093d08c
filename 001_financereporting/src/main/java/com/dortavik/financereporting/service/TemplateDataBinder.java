/*
 * Renders a named Velocity template with a map of values into a string. One engine, configured and
 * initialised once in the constructor, loads every template from the classpath.
 */
package com.dortavik.financereporting.service;

import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.stereotype.Service;

/**
 * Fills the Velocity templates under templates/ on the classpath.
 */
@Service
public class TemplateDataBinder {

  private static final String TEMPLATE_FOLDER = "templates/";

  private final VelocityEngine velocityEngine = new VelocityEngine();

  public TemplateDataBinder() {
    // Both loader properties must be set before init, which reads them; the classpath loader lets
    // templates packaged with the application resolve.
    velocityEngine.setProperty(RuntimeConstants.RESOURCE_LOADERS, "classpath");
    velocityEngine.setProperty("resource.loader.classpath.class",
        ClasspathResourceLoader.class.getName());
    velocityEngine.init();
  }

  public String bindTemplateData(String templateName, Map<String, Object> data) {
    // Templates are read as UTF-8. A name not found under templates/ makes Velocity throw
    // ResourceNotFoundException.
    Template template = velocityEngine.getTemplate(TEMPLATE_FOLDER + templateName, "UTF-8");
    StringWriter writer = new StringWriter();
    template.merge(new VelocityContext(data), writer);
    return writer.toString();
  }
}
