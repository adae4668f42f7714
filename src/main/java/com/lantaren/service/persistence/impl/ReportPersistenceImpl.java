package com.lantaren.service.persistence.impl;

import com.lantaren.model.Report;
import com.lantaren.model.ReportTable;
import com.lantaren.model.impl.ReportImpl;
import com.lantaren.service.persistence.ReportPersistence;
import com.lantaren.service.persistence.impl.constants.LantaRenPersistenceConstants;
import com.liferay.petra.sql.dsl.Column;
import com.liferay.petra.string.StringBundler;
import com.liferay.portal.kernel.dao.orm.EntityCache;
import com.liferay.portal.kernel.dao.orm.FinderCache;
import com.liferay.portal.kernel.dao.orm.Query;
import com.liferay.portal.kernel.dao.orm.QueryPos;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.exception.NoSuchModelException;
import com.liferay.portal.kernel.service.persistence.impl.BasePersistenceImpl;
import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.kernel.uuid.PortalUUIDUtil;

import java.io.Serializable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * The persistence implementation for the report service.
 *
 * @generated
 */
@Component(service = ReportPersistence.class)
public class ReportPersistenceImpl
	extends BasePersistenceImpl<Report> implements ReportPersistence {

	public ReportPersistenceImpl() {
		setModelClass(Report.class);
		setModelImplClass(ReportImpl.class);
		setModelPKClass(long.class);
		setTable(ReportTable.INSTANCE);
	}

	@Override
	public void cacheResult(Report report) {
		getEntityCache().putResult(
			ReportImpl.class, report.getPrimaryKeyObj(), report);
	}

	@Override
	public Report create(long reportId) {
		Report report = new ReportImpl();

		report.setNew(true);
		report.setReportId(reportId);
		report.setUuid(PortalUUIDUtil.generate());

		return report;
	}

	@Override
	public Report remove(long reportId) throws NoSuchModelException {
		return remove((Serializable)reportId);
	}

	@Override
	public Report remove(Serializable primaryKey) throws NoSuchModelException {
		return remove(findByPrimaryKey(primaryKey));
	}

	@Override
	public Report fetchByPrimaryKey(long reportId) {
		return fetchByPrimaryKey((Serializable)reportId);
	}

	@Override
	public Report findByPrimaryKey(long reportId) throws NoSuchModelException {
		return findByPrimaryKey((Serializable)reportId);
	}

	@Override
	public Report findByPrimaryKey(Serializable primaryKey)
		throws NoSuchModelException {

		Report report = fetchByPrimaryKey(primaryKey);

		if (report == null) {
			throw new NoSuchModelException(
				_NO_SUCH_ENTITY_WITH_PRIMARY_KEY + primaryKey);
		}

		return report;
	}

	@Override
	public List<Report> findAll(int start, int end) {
		return _find("", start, end, null);
	}

	@Override
	public int countAll() {
		Session session = null;

		try {
			session = openSession();

			Query query = session.createQuery(_SQL_COUNT_REPORT);

			return ((Long)query.uniqueResult()).intValue();
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}
	}

	@Override
	public List<Report> findByDealerId(long dealerId, int start, int end) {
		return _find(" WHERE report.dealerId = ?", start, end, null, dealerId);
	}

	@Override
	public List<Report> findByUuid_C(String uuid, long companyId) {
		return findByUuid_C(
			uuid, companyId, QueryUtil.ALL_POS, QueryUtil.ALL_POS, null);
	}

	@Override
	public List<Report> findByUuid_C(
		String uuid, long companyId, int start, int end,
		OrderByComparator<Report> orderByComparator) {

		return _find(
			" WHERE report.uuid = ? AND report.companyId = ?", start, end,
			orderByComparator, uuid, companyId);
	}

	@Override
	public Report fetchByUUID_G(String uuid, long groupId) {
		List<Report> list = _find(
			" WHERE report.uuid = ? AND report.groupId = ?", 0, 1, null, uuid,
			groupId);

		if (list.isEmpty()) {
			return null;
		}

		return list.get(0);
	}

	@Override
	public Report findByUUID_G(String uuid, long groupId)
		throws NoSuchModelException {

		Report report = fetchByUUID_G(uuid, groupId);

		if (report == null) {
			throw new NoSuchModelException(
				StringBundler.concat(
					_NO_SUCH_ENTITY_WITH_KEY, "{uuid=", uuid, ", groupId=",
					groupId, "}"));
		}

		return report;
	}

	@Override
	@Reference(
		target = LantaRenPersistenceConstants.ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER,
		unbind = "-"
	)
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}

	@Override
	@Reference(
		target = LantaRenPersistenceConstants.ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER,
		unbind = "-"
	)
	public void setSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	protected EntityCache getEntityCache() {
		return dummyEntityCache;
	}

	@Override
	protected FinderCache getFinderCache() {
		return dummyFinderCache;
	}

	@Override
	protected Map<String, Integer> getTableColumnsMap() {
		return _tableColumnsMap;
	}

	@Override
	protected Report removeImpl(Report report) {
		Session session = null;

		try {
			session = openSession();

			if (!session.contains(report)) {
				report = (Report)session.get(
					ReportImpl.class, report.getPrimaryKeyObj());
			}

			if (report != null) {
				session.delete(report);
			}
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}

		return report;
	}

	@Override
	protected Report updateImpl(Report report) {
		boolean isNew = report.isNew();

		if (Validator.isNull(report.getUuid())) {
			report.setUuid(PortalUUIDUtil.generate());
		}

		Date date = new Date();

		if (isNew && (report.getCreateDate() == null)) {
			report.setCreateDate(date);
		}

		report.setModifiedDate(date);

		Session session = null;

		try {
			session = openSession();

			if (isNew) {
				session.save(report);
			}
			else {
				report = (Report)session.merge(report);
			}
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}

		report.setNew(false);

		return report;
	}

	@SuppressWarnings("unchecked")
	private List<Report> _find(
		String where, int start, int end,
		OrderByComparator<Report> orderByComparator, Object... arguments) {

		StringBundler sb = new StringBundler(3);

		sb.append(_SQL_SELECT_REPORT);
		sb.append(where);

		if (orderByComparator != null) {
			appendOrderByComparator(
				sb, _ORDER_BY_ENTITY_ALIAS, orderByComparator);
		}

		Session session = null;

		try {
			session = openSession();

			Query query = session.createQuery(sb.toString());

			QueryPos queryPos = QueryPos.getInstance(query);

			for (Object argument : arguments) {
				queryPos.add(argument);
			}

			return (List<Report>)QueryUtil.list(query, getDialect(), start, end);
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}
	}

	private static final Map<String, Integer> _tableColumnsMap =
		new HashMap<>();

	static {
		for (Column<ReportTable, ?> column :
				ReportTable.INSTANCE.getColumns()) {

			_tableColumnsMap.put(column.getName(), column.getSQLType());
		}
	}

	private static final String _NO_SUCH_ENTITY_WITH_KEY =
		"No Report exists with the key ";

	private static final String _NO_SUCH_ENTITY_WITH_PRIMARY_KEY =
		"No Report exists with the primary key ";

	private static final String _ORDER_BY_ENTITY_ALIAS = "report.";

	private static final String _SQL_COUNT_REPORT =
		"SELECT COUNT(report) FROM Report report";

	private static final String _SQL_SELECT_REPORT =
		"SELECT report FROM Report report";

}
