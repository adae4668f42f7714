/*
 * Creates and queries Report records in the local service layer. addReport fills a new ReportImpl
 * with a counter-issued id, the current user's id and full name, and the given car id, then saves
 * it through reportLocalService. findByDealerId hands a paged dealer lookup to the persistence
 * finder.
 */
package com.lantaren.service.impl;

import com.lantaren.model.Report;
import com.lantaren.model.impl.ReportImpl;
import com.lantaren.service.base.ReportLocalServiceBaseImpl;
import com.liferay.portal.aop.AopService;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.service.UserServiceUtil;

import java.util.List;

import org.osgi.service.component.annotations.Component;

/**
 * The implementation of the report local service.
 *
 * @see ReportLocalServiceBaseImpl
 */
@Component(
    property = {"model.class.name=com.lantaren.model.Report"},
    service = AopService.class
)
public class ReportLocalServiceImpl extends ReportLocalServiceBaseImpl {
    
        public Report addReport(long carId) throws PortalException{
        User user = UserServiceUtil.getCurrentUser();
        Report report = new ReportImpl();
        // The id is drawn before the save, so a failed save still uses up a counter value.
        long reportId = counterLocalService.increment(Report.class.getName());
        report.setReportId(reportId);
        report.setUserId(user.getUserId());
        report.setUserName(user.getFullName());
        report.setCarId(carId);
        // New reports start with dealer id 0, so findByDealerId with any non-zero id will not
        // return them.
        report.setDealerId(0L);
        return reportLocalService.addReport(report);
    }
        // from and to are the start and end positions of the result range, with the end excluded.
        public List<Report> findByDealerId(long dealerId,int from ,int to){
            return reportPersistence.findByDealerId(dealerId,from,to);
        }
}
