/*
 * Exercises the Report local and remote services against the portal booted once in setUpClass:
 * creation, lookup by dealer and uuid, paging, ordering, dynamic and DSL queries, bulk actions and
 * the add-car workflow. All tests share one static service and table, and only testKeepReports and
 * testPersistedModels delete their rows, so each test uses its own fixed ids and its own dealer,
 * group, company or uuid values.
 */
package com.lantaren.service;

import com.lantaren.model.Report;
import com.lantaren.model.ReportTable;
import com.lantaren.service.http.ReportServiceHttp;
import com.liferay.commerce.product.model.CProduct;
import com.liferay.commerce.product.service.CProductLocalServiceUtil;
import com.liferay.petra.sql.dsl.DSLQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.security.auth.HttpPrincipal;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.PortalStandIn;

/**
 * One test a job of shared/jobs.md, through the portal stand-in.
 */
public class ReportJobsTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		// The value PortalStandIn.boot(0) returns becomes the port of the local URL that
		// ReportServiceHttp calls go to; the local service is read only after boot has run.
		_principal = new HttpPrincipal(
			"http://127.0.0.1:" + PortalStandIn.boot(0));
		_reportLocalService = ReportLocalServiceUtil.getService();
	}

	@Test
	public void testAddReportAsSignedInUser() throws Exception {
		// Two calls in a row: the second id must be the first plus one, and the user fields must
		// be those of the signed-in user, 20123 named Test Test.
		long reportId = _reportLocalService.addReport(7).getReportId();

		Report report = _reportLocalService.getReport(
			_reportLocalService.addReport(8).getReportId());

		Assert.assertEquals(reportId + 1, report.getReportId());
		Assert.assertEquals(20123, report.getUserId());
		Assert.assertEquals("Test Test", report.getUserName());
		Assert.assertEquals(8, report.getCarId());
		// Zero is the default of an unset long; updateImpl fills a blank uuid, a missing
		// createDate on a new row and modifiedDate on every save.
		Assert.assertEquals(0, report.getDealerId());
		Assert.assertNotNull(report.getUuid());
		Assert.assertNotNull(report.getCreateDate());
		Assert.assertNotNull(report.getModifiedDate());
	}

	@Test
	public void testFindByDealerId() {
		_addReport(1101, 0, 0, 11, null);
		_addReport(1102, 0, 0, 12, null);
		_addReport(1103, 0, 0, 11, null);
		_addReport(1104, 0, 0, 11, null);

		// -1 is QueryUtil.ALL_POS, so neither bound limits; 1102 is left out by its dealer 12.
		Assert.assertEquals(
			List.of(1101L, 1103L, 1104L),
			_ids(_reportLocalService.findByDealerId(11, -1, -1)));
		// Start is inclusive and end exclusive over the matches: of 1101, 1103, 1104 (positions 0
		// to 2), range 1 to 2 keeps position 1, 1103.
		Assert.assertEquals(
			List.of(1103L), _ids(_reportLocalService.findByDealerId(11, 1, 2)));
	}

	@Test
	public void testFindByUuid() throws Exception {
		_addReport(1201, 21, 31, 0, "uuid-1");
		_addReport(1202, 22, 31, 0, "uuid-1");
		_addReport(1203, 21, 32, 0, "uuid-1");

		// 1203 also has uuid-1 and group 21, but fetchByUUID_G keeps only the first row of range 0
		// to 1, so 1201 is expected.
		Assert.assertEquals(
			1201,
			_reportLocalService.fetchReportByUuidAndGroupId(
				"uuid-1", 21
			).getReportId());
		Assert.assertEquals(
			1202,
			_reportLocalService.getReportByUuidAndGroupId(
				"uuid-1", 22
			).getReportId());
		// No row has group 23: fetch gives null, while get throws, as findByUUID_G does by turning
		// that null into a NoSuchModelException.
		Assert.assertNull(
			_reportLocalService.fetchReportByUuidAndGroupId("uuid-1", 23));
		Assert.assertThrows(
			PortalException.class,
			() -> _reportLocalService.getReportByUuidAndGroupId("uuid-1", 23));
		// Company 31 matches 1201 and 1202, not 1203 of company 32; the descending comparator
		// returns the same two reversed.
		Assert.assertEquals(
			List.of(1201L, 1202L),
			_ids(_reportLocalService.getReportsByUuidAndCompanyId("uuid-1", 31)));
		Assert.assertEquals(
			List.of(1202L, 1201L),
			_ids(
				_reportLocalService.getReportsByUuidAndCompanyId(
					"uuid-1", 31, 0, 5, _reportIdDescending)));
	}

	@Test
	public void testHello() {
		Assert.assertEquals("Hello Sir !", ReportServiceUtil.hello());
		Assert.assertEquals("Hello Sir !", ReportServiceHttp.hello(_principal));
	}

	@Test
	public void testKeepReports() throws Exception {
		// Baseline count, since rows added by other tests stay in the shared table.
		int count = _reportLocalService.getReportsCount();

		Report report = _reportLocalService.createReport(1001);

		report.setCarId(5);
		report.persist();

		report = _reportLocalService.getReport(1001);

		// Second save of an existing row; it must overwrite carId 5, not add a row.
		report.setCarId(6);
		report.persist();

		Assert.assertEquals(6, _reportLocalService.getReport(1001).getCarId());

		report = _reportLocalService.addReport(
			_reportLocalService.createReport(1002));

		// updateImpl clears the new flag on the report it returns, so changing it after addReport
		// and calling updateReport updates row 1002 in place.
		report.setDealerId(3);

		_reportLocalService.updateReport(report);

		Assert.assertEquals(
			3, _reportLocalService.fetchReport(1002).getDealerId());
		Assert.assertEquals(count + 2, _reportLocalService.getReportsCount());
		// Assumes the table holds exactly count + 2 rows, so one page of that size covers them
		// all.
		Assert.assertTrue(
			_ids(
				_reportLocalService.getReports(0, count + 2)
			).containsAll(
				List.of(1001L, 1002L)
			));

		// One delete by id and one by model; the count then returns to the baseline and getReport
		// on 1001 throws.
		_reportLocalService.deleteReport(1001);
		_reportLocalService.deleteReport(report);

		Assert.assertNull(_reportLocalService.fetchReport(1002));
		Assert.assertEquals(count, _reportLocalService.getReportsCount());
		Assert.assertThrows(
			PortalException.class, () -> _reportLocalService.getReport(1001));
	}

	@Test
	public void testPerformActionsOnAllReports() throws Exception {
		_addReport(1301, 0, 0, 0, null);
		_addReport(1302, 0, 0, 0, null);

		// Both query kinds must visit every report, in the order getReports with ALL_POS bounds
		// returns them.
		for (ActionableDynamicQuery actionableDynamicQuery :
				List.of(
					_reportLocalService.getActionableDynamicQuery(),
					_reportLocalService.getIndexableActionableDynamicQuery())) {

			List<Long> ids = new ArrayList<>();

			actionableDynamicQuery.setPerformActionMethod(
				(Report report) -> ids.add(report.getReportId()));

			actionableDynamicQuery.performActions();

			Assert.assertEquals(
				_ids(
					_reportLocalService.getReports(
						QueryUtil.ALL_POS, QueryUtil.ALL_POS)),
				ids);
		}
	}

	@Test
	public void testPersistedModels() throws Exception {
		// Uses the generic PersistedModelLocalService entry points with a boxed long key, 2001L.
		Report report = (Report)_reportLocalService.createPersistedModel(
			2001L);

		report.persist();

		Assert.assertEquals(
			report.getUuid(),
			((Report)_reportLocalService.getPersistedModel(2001L)).getUuid());
		Assert.assertEquals(
			_reportLocalService.getReportsCount(),
			_reportLocalService.getBasePersistence(
			).countWithDynamicQuery(
				_reportLocalService.dynamicQuery()
			));

		_reportLocalService.deletePersistedModel(report);

		Assert.assertNull(_reportLocalService.fetchReport(2001));
	}

	@Test
	public void testQueryDynamically() {
		_addReport(1401, 0, 0, 41, null);
		_addReport(1402, 0, 0, 41, null);
		_addReport(1403, 0, 0, 42, null);

		Assert.assertEquals(
			List.of(1401L, 1402L),
			_ids(_reportLocalService.dynamicQuery(_dealerQuery(41))));
		Assert.assertEquals(
			List.of(1402L),
			_ids(_reportLocalService.dynamicQuery(_dealerQuery(41), 1, 2)));
		Assert.assertEquals(
			List.of(1402L, 1401L),
			_ids(
				_reportLocalService.dynamicQuery(
					_dealerQuery(41), 0, 2, _reportIdDescending)));
		Assert.assertEquals(
			2, _reportLocalService.dynamicQueryCount(_dealerQuery(41)));
		// countDistinct counts distinct dealerId values, not rows: both rows share 41, so 1.
		Assert.assertEquals(
			1,
			_reportLocalService.dynamicQueryCount(
				_dealerQuery(41),
				ProjectionFactoryUtil.countDistinct("dealerId")));

		ReportTable reportTable = ReportTable.INSTANCE;

		// The DSL queries read ReportTable columns; dealer 42 matches only 1403.
		Assert.assertEquals(
			List.of(1403L),
			_ids(
				_reportLocalService.dslQuery(
					DSLQueryFactoryUtil.select(
						reportTable
					).from(
						reportTable
					).where(
						reportTable.dealerId.eq(42L)
					))));
		Assert.assertEquals(
			2,
			_reportLocalService.dslQueryCount(
				DSLQueryFactoryUtil.count(
				).from(
					reportTable
				).where(
					reportTable.dealerId.eq(41L)
				)));
	}

	@Test
	public void testStartAddCarWorkFlow() throws Exception {
		CProductLocalServiceUtil.addCProduct(new CProduct(501));
		CProductLocalServiceUtil.addCProduct(new CProduct(502));
		CProductLocalServiceUtil.addCProduct(new CProduct(503));
		// UPDATE is granted on 501 and 502 only; 503 exists without it, and 999 is not in the
		// product list.
		PortalStandIn.permissions.add(CProduct.class.getName() + "#501#UPDATE");
		PortalStandIn.permissions.add(CProduct.class.getName() + "#502#UPDATE");

		List<Map<String, Serializable>> workflowCalls =
			PortalStandIn.workflowCalls;

		// Cleared so the size checks below count only this test's calls.
		workflowCalls.clear();

		JSONObject jsonObject = ReportServiceUtil.startAddCarWorkFlow(
			501, new ServiceContext());

		Assert.assertTrue(jsonObject.getBoolean("success"));

		// Not asserted here; the final size of 2 shows that 999 and 503 start no workflow.
		ReportServiceUtil.startAddCarWorkFlow(999, new ServiceContext());
		ReportServiceHttp.startAddCarWorkFlow(
			_principal, 502, new ServiceContext());

		Assert.assertFalse(
			ReportServiceUtil.startAddCarWorkFlow(
				503, new ServiceContext()
			).getBoolean(
				"success"
			));

		Assert.assertEquals(2, workflowCalls.size());
		// Recorded values are strings; the HTTP call for 502 carries user 20123.
		Assert.assertEquals("501", workflowCalls.get(0).get("entryClassPK"));
		Assert.assertEquals("502", workflowCalls.get(1).get("entryClassPK"));
		Assert.assertEquals("20123", workflowCalls.get(1).get("userId"));
		Assert.assertEquals(
			CProduct.class.getName(),
			workflowCalls.get(1).get("entryClassName"));

		// With portal.user.id at 0 the call must fail with the no-user message and record nothing;
		// finally clears the property even if the call throws.
		System.setProperty("portal.user.id", "0");

		try {
			jsonObject = ReportServiceUtil.startAddCarWorkFlow(
				501, new ServiceContext());
		}
		finally {
			System.clearProperty("portal.user.id");
		}

		Assert.assertFalse(jsonObject.getBoolean("success"));
		Assert.assertEquals("No user is signed in", jsonObject.getString("msg"));
		Assert.assertEquals(2, workflowCalls.size());
	}

	private static void _addReport(
		long reportId, long groupId, long companyId, long dealerId,
		String uuid) {

		// Saves a report with a fixed id; a null uuid leaves the uuid as createReport set it.
		Report report = _reportLocalService.createReport(reportId);

		report.setGroupId(groupId);
		report.setCompanyId(companyId);
		report.setDealerId(dealerId);

		if (uuid != null) {
			report.setUuid(uuid);
		}

		_reportLocalService.addReport(report);
	}

	private static DynamicQuery _dealerQuery(long dealerId) {
		// A new query per call, since running one with a range or a count sets a limit or
		// projection on it that would carry into later assertions.
		DynamicQuery dynamicQuery = _reportLocalService.dynamicQuery();

		return dynamicQuery.add(RestrictionsFactoryUtil.eq("dealerId", dealerId));
	}

	private static List<Long> _ids(List<Report> reports) {
		List<Long> ids = new ArrayList<>();

		for (Report report : reports) {
			ids.add(report.getReportId());
		}

		return ids;
	}

	private static HttpPrincipal _principal;
	private static ReportLocalService _reportLocalService;

	/**
	 * Queries take their ORDER BY from getOrderByFields and isAscending, giving reportId
	 * descending; compare yields the same order in memory.
	 */
	private static final OrderByComparator<Report> _reportIdDescending =
		new OrderByComparator<Report>() {

			@Override
			public int compare(Report report1, Report report2) {
				return Long.compare(
					report2.getReportId(), report1.getReportId());
			}

			@Override
			public String[] getOrderByFields() {
				return new String[] {"reportId"};
			}

			@Override
			public boolean isAscending() {
				return false;
			}

		};

}
