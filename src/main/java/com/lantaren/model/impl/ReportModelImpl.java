package com.lantaren.model.impl;

import com.lantaren.model.Report;
import com.liferay.exportimport.kernel.lar.StagedModelType;
import com.liferay.portal.kernel.model.impl.BaseModelImpl;
import com.liferay.portal.kernel.util.PortalUtil;

import java.io.Serializable;

import java.util.Date;

/**
 * The base model implementation for the Report service. Represents a row in the &quot;LantaRen_Report&quot; database table.
 *
 * @see ReportImpl
 * @generated
 */
public abstract class ReportModelImpl
	extends BaseModelImpl<Report> implements Report {

	@Override
	public Serializable getPrimaryKeyObj() {
		return _reportId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		setReportId(((Long)primaryKeyObj).longValue());
	}

	@Override
	public Class<?> getModelClass() {
		return Report.class;
	}

	@Override
	public String getModelClassName() {
		return Report.class.getName();
	}

	@Override
	public String getUuid() {
		return _uuid;
	}

	@Override
	public void setUuid(String uuid) {
		_uuid = uuid;
	}

	@Override
	public long getReportId() {
		return _reportId;
	}

	@Override
	public void setReportId(long reportId) {
		_reportId = reportId;
	}

	@Override
	public long getGroupId() {
		return _groupId;
	}

	@Override
	public void setGroupId(long groupId) {
		_groupId = groupId;
	}

	@Override
	public long getCompanyId() {
		return _companyId;
	}

	@Override
	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	@Override
	public long getUserId() {
		return _userId;
	}

	@Override
	public void setUserId(long userId) {
		_userId = userId;
	}

	@Override
	public String getUserName() {
		return _userName;
	}

	@Override
	public void setUserName(String userName) {
		_userName = userName;
	}

	@Override
	public Date getCreateDate() {
		return _createDate;
	}

	@Override
	public void setCreateDate(Date createDate) {
		_createDate = createDate;
	}

	@Override
	public Date getModifiedDate() {
		return _modifiedDate;
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		_modifiedDate = modifiedDate;
	}

	@Override
	public long getCarId() {
		return _carId;
	}

	@Override
	public void setCarId(long carId) {
		_carId = carId;
	}

	@Override
	public long getDealerId() {
		return _dealerId;
	}

	@Override
	public void setDealerId(long dealerId) {
		_dealerId = dealerId;
	}

	@Override
	public StagedModelType getStagedModelType() {
		return new StagedModelType(
			PortalUtil.getClassNameId(Report.class.getName()));
	}

	@Override
	public Object clone() {
		ReportImpl reportImpl = new ReportImpl();

		reportImpl.setUuid(getUuid());
		reportImpl.setReportId(getReportId());
		reportImpl.setGroupId(getGroupId());
		reportImpl.setCompanyId(getCompanyId());
		reportImpl.setUserId(getUserId());
		reportImpl.setUserName(getUserName());
		reportImpl.setCreateDate(getCreateDate());
		reportImpl.setModifiedDate(getModifiedDate());
		reportImpl.setCarId(getCarId());
		reportImpl.setDealerId(getDealerId());

		return reportImpl;
	}

	@Override
	public Report cloneWithOriginalValues() {
		return (Report)clone();
	}

	@Override
	public int compareTo(Report report) {
		return Long.compare(getReportId(), report.getReportId());
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return false;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return false;
	}

	private String _uuid;
	private long _reportId;
	private long _groupId;
	private long _companyId;
	private long _userId;
	private String _userName;
	private Date _createDate;
	private Date _modifiedDate;
	private long _carId;
	private long _dealerId;

}
