package com.lantaren.model.impl;

import com.lantaren.model.Report;
import com.lantaren.service.ReportLocalServiceUtil;

public abstract class ReportBaseImpl extends ReportModelImpl
	implements Report {

	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify this class directly. Add custom code to <code>com.lantaren.model.impl.ReportImpl</code>.
	 */

	public void persist() {
		// Goes through the static util, whose service is set in setAopProxy and nulled on
		// deactivate.
		if (this.isNew()) {
			ReportLocalServiceUtil.addReport(this);
		}
		else {
			ReportLocalServiceUtil.updateReport(this);
		}
	}

}
