package dataRepository.repository.report.remote

import dataRepository.backend.reportingAPI.ReportingAPI

/**
 * Question results of datastore-backed reports. The reporting API answers them on the same
 * device-report endpoint as BigQuery reports, so the request and its handling are the same.
 */
class ReportDSDataSource(reportingAPI: ReportingAPI) : ReportBQDataSource(reportingAPI)
