-- The MySQL databases this service reads, and the tables its jobs read, in their plainest form.
-- Safe to load again: nothing is dropped.
CREATE DATABASE IF NOT EXISTS dortavik_invoicing;
CREATE DATABASE IF NOT EXISTS dortavik_collections;
CREATE DATABASE IF NOT EXISTS contract_management_system;
CREATE DATABASE IF NOT EXISTS zoom_billing;
CREATE DATABASE IF NOT EXISTS prime_billing;
CREATE DATABASE IF NOT EXISTS expense_invoicing;
CREATE DATABASE IF NOT EXISTS zoombook;

-- Contracts (CMS): clients, parent clients and their points of contact.
CREATE TABLE IF NOT EXISTS contract_management_system.client (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64) NOT NULL,
  name VARCHAR(255),
  legal_entity_name VARCHAR(255),
  parent_code VARCHAR(64),
  industry_type VARCHAR(64),
  pan VARCHAR(32),
  gst_applicable VARCHAR(32),
  gst_exemption_type VARCHAR(64),
  state_id BIGINT,
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
CREATE TABLE IF NOT EXISTS contract_management_system.parent_client (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64) NOT NULL,
  name VARCHAR(255),
  legal_entity_name VARCHAR(255),
  is_archived BIT(1),
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
CREATE TABLE IF NOT EXISTS contract_management_system.client_spoc (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_id BIGINT,
  service_type VARCHAR(64),
  type VARCHAR(64),
  level INT,
  name VARCHAR(255),
  email VARCHAR(255),
  phone_number VARCHAR(32),
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
