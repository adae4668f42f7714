package com.lantaren.service;

import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.service.ServiceContext;

/**
 * Provides the remote service utility for Report. This utility wraps
 * <code>com.lantaren.service.impl.ReportServiceImpl</code>.
 *
 * @see ReportService
 * @generated
 */
public class ReportServiceUtil {

	public static String hello() {
		return _service.hello();
	}

	public static JSONObject startAddCarWorkFlow(
		long productId, ServiceContext serviceContext) {

		return _service.startAddCarWorkFlow(productId, serviceContext);
	}

	private static volatile ReportService _service;

}
