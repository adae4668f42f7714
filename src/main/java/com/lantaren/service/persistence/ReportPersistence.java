package com.lantaren.service.persistence;

import com.lantaren.model.Report;
import com.liferay.portal.kernel.exception.NoSuchModelException;
import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.List;

/**
 * The persistence interface for the report service.
 *
 * @see com.lantaren.service.persistence.impl.ReportPersistenceImpl
 * @generated
 */
public interface ReportPersistence extends BasePersistence<Report> {

	public Report create(long reportId);

	public Report remove(long reportId) throws NoSuchModelException;

	public Report fetchByPrimaryKey(long reportId);

	public Report findByPrimaryKey(long reportId) throws NoSuchModelException;

	public List<Report> findAll(int start, int end);

	public int countAll();

	public List<Report> findByDealerId(long dealerId, int start, int end);

	public List<Report> findByUuid_C(String uuid, long companyId);

	public List<Report> findByUuid_C(
		String uuid, long companyId, int start, int end,
		OrderByComparator<Report> orderByComparator);

	public Report fetchByUUID_G(String uuid, long groupId);

	public Report findByUUID_G(String uuid, long groupId)
		throws NoSuchModelException;

}
