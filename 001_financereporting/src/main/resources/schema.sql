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

-- Zoom billing: consignment books and their basic freight.
CREATE TABLE IF NOT EXISTS zoom_billing.consignment_book (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_code VARCHAR(64) NOT NULL,
  client_name VARCHAR(255),
  contract_code VARCHAR(64),
  lane_rate_code VARCHAR(64),
  service_type VARCHAR(64) NOT NULL,
  cnote VARCHAR(64) NOT NULL,
  total_charges DECIMAL(18,2),
  cn_book_status VARCHAR(32),
  consignment_status VARCHAR(32),
  cnote_type VARCHAR(32),
  booking_timestamp BIGINT,
  created_timestamp BIGINT,
  delivery_timestamp BIGINT,
  from_branch_code VARCHAR(64),
  to_branch_code VARCHAR(64),
  from_pc_code VARCHAR(64),
  to_pc_code VARCHAR(64),
  from_state_iso_code VARCHAR(16),
  to_state_iso_code VARCHAR(16),
  from_pin_code VARCHAR(16),
  to_pin_code VARCHAR(16),
  origin_city VARCHAR(64),
  destination_city VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS zoom_billing.basic_freight (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  cn_book_id BIGINT NOT NULL,
  total DECIMAL(18,2) NOT NULL,
  final_charged_weight DECIMAL(18,3),
  volume DECIMAL(18,3),
  boxes INT,
  lane_cft DECIMAL(18,3),
  actual_weight DECIMAL(18,3),
  final_lane_rate DECIMAL(18,2),
  is_active BIT(1)
);

-- Prime billing: trip books.
CREATE TABLE IF NOT EXISTS prime_billing.trip_book (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  journey_id VARCHAR(64),
  service_type VARCHAR(64) NOT NULL,
  trip_client_code VARCHAR(64),
  vehicle_number VARCHAR(32),
  vehicle_type VARCHAR(64),
  route_type VARCHAR(32),
  freight_type VARCHAR(32),
  distance_covered_kms BIGINT,
  status VARCHAR(32),
  total_charges DECIMAL(18,2),
  departure_timestamp BIGINT,
  arrival_timestamp BIGINT,
  origin_city VARCHAR(64),
  destination_city VARCHAR(64),
  contract_code VARCHAR(64),
  contract_route_code VARCHAR(64),
  contract_route VARCHAR(255)
);

-- The monthly sales plans of the DSR summaries, per service type; month_start is the millis of
-- the month's first midnight in IST.
CREATE DATABASE IF NOT EXISTS finance_reporting;
CREATE TABLE IF NOT EXISTS finance_reporting.dsr_plan (
  service_type VARCHAR(64) NOT NULL,
  month_start BIGINT NOT NULL,
  total_revenue DECIMAL(18,2),
  basic_freight DECIMAL(18,2),
  actual_weight DECIMAL(18,3),
  trips INT,
  PRIMARY KEY (service_type, month_start)
);

-- Collections: what the ageing report reads.
CREATE TABLE IF NOT EXISTS dortavik_collections.invoice_due_detail (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_code VARCHAR(64) NOT NULL,
  business_type VARCHAR(64) NOT NULL,
  invoice_number VARCHAR(64) NOT NULL,
  invoice_day VARCHAR(16),
  amount DECIMAL(18,2) NOT NULL DEFAULT 0,
  due_date BIGINT,
  due_amount DECIMAL(18,2) NOT NULL DEFAULT 0,
  note_amount DECIMAL(18,2) NOT NULL DEFAULT 0,
  payment_received DECIMAL(18,2) NOT NULL DEFAULT 0,
  financial_adjustment DECIMAL(18,2) NOT NULL DEFAULT 0,
  created_timestamp BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS dortavik_collections.account_payment_detail (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_code VARCHAR(64) NOT NULL,
  business_type VARCHAR(64) NOT NULL,
  deposit_id VARCHAR(64) NOT NULL,
  created_timestamp BIGINT,
  transaction_day VARCHAR(16) NOT NULL,
  payment_received DECIMAL(18,2) NOT NULL DEFAULT 0,
  amount_to_clear DECIMAL(18,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS dortavik_collections.receivable_details (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_code VARCHAR(64),
  service_type VARCHAR(64),
  entity VARCHAR(32),
  entity_id VARCHAR(64),
  open_amount DECIMAL(18,2),
  disputed_adjustment DECIMAL(18,2),
  entry_date BIGINT,
  posting_date BIGINT
);
CREATE TABLE IF NOT EXISTS dortavik_collections.book_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(128) NOT NULL,
  type VARCHAR(32) NOT NULL
);
CREATE TABLE IF NOT EXISTS dortavik_collections.ledger (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  book_user_id BIGINT NOT NULL,
  entity VARCHAR(64) NOT NULL,
  type VARCHAR(16) NOT NULL,
  amount DECIMAL(18,2) NOT NULL,
  posting_date BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS dortavik_collections.payment (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  unposted_amount DECIMAL(18,2) NOT NULL DEFAULT 0,
  status VARCHAR(32) NOT NULL,
  payment_date BIGINT NOT NULL
);

-- Invoicing: invoices, their notes and components.
CREATE TABLE IF NOT EXISTS dortavik_invoicing.invoice (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  invoice_number VARCHAR(16) NOT NULL,
  type VARCHAR(32) NOT NULL,
  service_type VARCHAR(64),
  client_code VARCHAR(32) NOT NULL,
  client_entity_name VARCHAR(255) NOT NULL,
  status VARCHAR(64) NOT NULL,
  internal_status VARCHAR(64) NOT NULL,
  sub_type VARCHAR(32),
  verification_status VARCHAR(64) NOT NULL,
  billed_from DATETIME,
  billed_to DATETIME,
  due_date DATETIME,
  base_amount DECIMAL(18,2) NOT NULL,
  igst DECIMAL(18,2),
  sgst DECIMAL(18,2),
  cgst DECIMAL(18,2),
  ugst DECIMAL(18,2),
  total_amount DECIMAL(18,2) NOT NULL,
  remarks VARCHAR(128),
  url VARCHAR(512),
  annexure_url VARCHAR(512),
  dortavik_address VARCHAR(512),
  client_address VARCHAR(512),
  created_at DATETIME NOT NULL,
  created_by VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS dortavik_invoicing.note (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  invoice_id BIGINT NOT NULL,
  note_number VARCHAR(16) NOT NULL,
  client_code VARCHAR(32) NOT NULL,
  service_type VARCHAR(32) NOT NULL,
  type VARCHAR(32) NOT NULL,
  base_amount DECIMAL(18,2) NOT NULL,
  igst DECIMAL(18,2),
  sgst DECIMAL(18,2),
  cgst DECIMAL(18,2),
  ugst DECIMAL(18,2),
  total_amount DECIMAL(18,2) NOT NULL,
  remarks VARCHAR(255),
  status VARCHAR(64) NOT NULL,
  annexure_url VARCHAR(512),
  created_at DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS dortavik_invoicing.invoice_component (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  component_type VARCHAR(32) NOT NULL,
  invoice_id BIGINT
);

-- Contracts (CMS): what global search reads of a contract.
CREATE TABLE IF NOT EXISTS contract_management_system.state (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64),
  name VARCHAR(255),
  description VARCHAR(255),
  type VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS contract_management_system.client_contract (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64) NOT NULL,
  client_code VARCHAR(64),
  type VARCHAR(32) NOT NULL,
  service_type VARCHAR(64),
  client_category VARCHAR(64),
  billing_cycle VARCHAR(64),
  credit_period INT,
  commodity_type VARCHAR(64),
  temperature_type VARCHAR(64),
  attachment_base_url VARCHAR(128),
  signed_timestamp DATETIME NOT NULL,
  activation_timestamp DATETIME NOT NULL,
  expiry_timestamp DATETIME NOT NULL,
  status VARCHAR(32) NOT NULL,
  duplicate_of BIGINT,
  current_sequence BIGINT NOT NULL,
  score FLOAT,
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
CREATE TABLE IF NOT EXISTS contract_management_system.client_contract_attribute (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  contract_id BIGINT,
  name VARCHAR(64),
  display_name VARCHAR(255),
  value VARCHAR(255),
  sequence INT,
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
CREATE TABLE IF NOT EXISTS contract_management_system.prime_contract_route (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(32) NOT NULL,
  contract_route_hash VARCHAR(128) NOT NULL,
  standard_uom_quantity DECIMAL(18,3) NOT NULL,
  freight_charges DECIMAL(18,2),
  status VARCHAR(32),
  trip_type VARCHAR(32),
  freight_type VARCHAR(32),
  vehicle_type VARCHAR(64),
  charge_basis VARCHAR(64),
  green_tax BIT(1),
  route_distance DOUBLE,
  contract_id BIGINT,
  route_effective_date DATETIME,
  route_expiry_date DATETIME,
  tat BIGINT,
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);
CREATE TABLE IF NOT EXISTS contract_management_system.zoom_lane (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64) NOT NULL,
  rate DECIMAL(18,2) NOT NULL,
  status VARCHAR(32),
  lane_rate_basis VARCHAR(32),
  origin_city VARCHAR(64),
  destination_city VARCHAR(64),
  effective_date DATETIME,
  expiry_date DATETIME,
  cft DECIMAL(18,3),
  is_express BIT(1),
  is_active BIT(1),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  created_at DATETIME,
  updated_at DATETIME
);

-- Invoicing: loans against invoices and notes, and the consignments billed on an invoice.
CREATE TABLE IF NOT EXISTS dortavik_invoicing.entity_loan_detail (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  entity_identifier VARCHAR(64) NOT NULL,
  loan_id VARCHAR(64) NOT NULL,
  status VARCHAR(32),
  asset_url VARCHAR(1024),
  pod_url VARCHAR(1024),
  record_version_number INT NOT NULL DEFAULT 0,
  requested_by VARCHAR(255) NOT NULL,
  requested_at BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS dortavik_invoicing.invoice_consignment_details (
  id BIGINT PRIMARY KEY,
  cn_book_id VARCHAR(64) NOT NULL,
  status VARCHAR(32) NOT NULL
);
