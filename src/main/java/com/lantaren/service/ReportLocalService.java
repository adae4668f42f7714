package com.lantaren.service;

import com.lantaren.model.Report;
import com.liferay.exportimport.kernel.lar.PortletDataContext;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ExportActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.module.framework.service.IdentifiableOSGiService;
import com.liferay.portal.kernel.service.BaseLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.List;

/**
 * Provides the local service interface for Report.
 *
 * @see ReportLocalServiceUtil
 * @generated
 */
public interface ReportLocalService
	extends BaseLocalService, IdentifiableOSGiService,
			PersistedModelLocalService {

	public Report addReport(long carId) throws PortalException;

	public Report addReport(Report report);

	public Report createReport(long reportId);

	public Report deleteReport(long reportId) throws PortalException;

	public Report deleteReport(Report report);

	public DynamicQuery dynamicQuery();

	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery);

	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end);

	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator);

	public long dynamicQueryCount(DynamicQuery dynamicQuery);

	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection);

	public Report fetchReport(long reportId);

	public Report fetchReportByUuidAndGroupId(String uuid, long groupId);

	public List<Report> findByDealerId(long dealerId, int from, int to);

	public ActionableDynamicQuery getActionableDynamicQuery();

	public ExportActionableDynamicQuery getExportActionableDynamicQuery(
		PortletDataContext portletDataContext);

	public IndexableActionableDynamicQuery getIndexableActionableDynamicQuery();

	public Report getReport(long reportId) throws PortalException;

	public Report getReportByUuidAndGroupId(String uuid, long groupId)
		throws PortalException;

	public List<Report> getReports(int start, int end);

	public List<Report> getReportsByUuidAndCompanyId(
		String uuid, long companyId);

	public List<Report> getReportsByUuidAndCompanyId(
		String uuid, long companyId, int start, int end,
		OrderByComparator<Report> orderByComparator);

	public int getReportsCount();

	public Report updateReport(Report report);

}
