-- The MySQL databases this service reads, and the tables its jobs read, in their plainest form.
-- Safe to load again: nothing is dropped.
CREATE DATABASE IF NOT EXISTS dortavik_invoicing;
CREATE DATABASE IF NOT EXISTS dortavik_collections;
CREATE DATABASE IF NOT EXISTS contract_management_system;
CREATE DATABASE IF NOT EXISTS zoom_billing;
CREATE DATABASE IF NOT EXISTS prime_billing;
CREATE DATABASE IF NOT EXISTS expense_invoicing;
CREATE DATABASE IF NOT EXISTS zoombook;
