/*
 * Exposes report operations as remote JSON web services under the lantaren context.
 * startAddCarWorkFlow looks up a commerce product and checks that the current user may update it.
 * It then starts a workflow instance for that product and reports the outcome as a JSON object
 * rather than throwing. hello returns a fixed greeting.
 */
package com.lantaren.service.impl;

import com.lantaren.service.base.ReportServiceBaseImpl;
import com.liferay.commerce.product.model.CProduct;
import com.liferay.commerce.product.service.CProductLocalServiceUtil;
import com.liferay.portal.aop.AopService;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.security.auth.PrincipalException;
import com.liferay.portal.kernel.security.permission.ActionKeys;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.service.UserServiceUtil;
import com.liferay.portal.kernel.workflow.WorkflowHandlerRegistryUtil;

import org.osgi.service.component.annotations.Component;

/**
 * The implementation of the report remote service.
 *
 * @see ReportServiceBaseImpl
 */
@Component(
    property = {"json.web.service.context.name=lantaren", "json.web.service.context.path=Report"},
    service = AopService.class
)
public class ReportServiceImpl extends ReportServiceBaseImpl {
        public JSONObject startAddCarWorkFlow(long productId, ServiceContext serviceContext){
            JSONObject response = JSONFactoryUtil.createJSONObject();
            try{
                User user = UserServiceUtil.getCurrentUser();
                CProduct cProduct =  CProductLocalServiceUtil.fetchCProduct(productId);
                
                if(cProduct!=null){
                    // The UPDATE check is scoped to the current user's group id; a denial throws
                    // and is reported by the catch below.
                    if(!getPermissionChecker().hasPermission(user.getGroupId(), CProduct.class.getName(), productId, ActionKeys.UPDATE)){
                        throw new PrincipalException.MustHavePermission(user.getUserId(), CProduct.class.getName(), productId, ActionKeys.UPDATE);
                    }
                    // The product is passed as the workflow model and productId as its primary
                    // key, with the caller's serviceContext passed through unchanged.
                    WorkflowHandlerRegistryUtil.startWorkflowInstance(user.getCompanyId(),
                                                                        user.getGroupId(), 
                                                                        user.getUserId(), CProduct.class.getName(),
                                                                        productId, 
                    cProduct, serviceContext);
                }
                // A missing product yields success false with no msg key, unlike a failure, which
                // also sets msg.
                response.put("success", cProduct!=null);
                
                
            }catch(Exception e){
                // Every exception, including permission denial and workflow start errors, ends
                // here, so the method never throws to its caller.
                response.put("success",false);
                response.put("msg",e.getMessage());
            }
            return response;
        }
        public String hello(){
            return "Hello Sir !";
        }
}
