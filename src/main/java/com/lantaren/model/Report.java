package com.lantaren.model;

import com.liferay.portal.kernel.annotation.ImplementationClassName;
import com.liferay.portal.kernel.model.BaseModel;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.model.StagedModel;

import java.util.Date;

/**
 * The model interface for the Report service. Represents a row in the &quot;LantaRen_Report&quot; database table.
 *
 * @generated
 */
@ImplementationClassName("com.lantaren.model.impl.ReportImpl")
public interface Report extends BaseModel<Report>, PersistedModel, StagedModel {

	public long getReportId();

	public void setReportId(long reportId);

	public long getGroupId();

	public void setGroupId(long groupId);

	public long getUserId();

	public void setUserId(long userId);

	public String getUserName();

	public void setUserName(String userName);

	public long getCarId();

	public void setCarId(long carId);

	public long getDealerId();

	public void setDealerId(long dealerId);

	@Override
	public String getUuid();

	@Override
	public void setUuid(String uuid);

	@Override
	public long getCompanyId();

	@Override
	public void setCompanyId(long companyId);

	@Override
	public Date getCreateDate();

	@Override
	public void setCreateDate(Date createDate);

	@Override
	public Date getModifiedDate();

	@Override
	public void setModifiedDate(Date modifiedDate);

}
