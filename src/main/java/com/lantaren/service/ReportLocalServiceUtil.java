package com.lantaren.service;

import com.lantaren.model.Report;

/**
 * Provides the local service utility for Report. This utility wraps
 * <code>com.lantaren.service.impl.ReportLocalServiceImpl</code>.
 *
 * @see ReportLocalService
 * @generated
 */
public class ReportLocalServiceUtil {

	public static Report addReport(Report report) {
		return getService().addReport(report);
	}

	public static Report updateReport(Report report) {
		return getService().updateReport(report);
	}

	public static ReportLocalService getService() {
		return _service;
	}

	private static volatile ReportLocalService _service;

}
