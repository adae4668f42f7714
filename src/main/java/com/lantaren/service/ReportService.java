package com.lantaren.service;

import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.module.framework.service.IdentifiableOSGiService;
import com.liferay.portal.kernel.service.BaseService;
import com.liferay.portal.kernel.service.ServiceContext;

/**
 * Provides the remote service interface for Report.
 *
 * @see ReportServiceUtil
 * @generated
 */
public interface ReportService extends BaseService, IdentifiableOSGiService {

	public String hello();

	public JSONObject startAddCarWorkFlow(
		long productId, ServiceContext serviceContext);

}
