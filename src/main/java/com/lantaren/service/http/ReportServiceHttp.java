/*
 * Runs ReportServiceUtil methods on a remote portal through TunnelUtil, authenticating with the
 * HttpPrincipal the caller supplies. Each wrapper builds a MethodKey from the utility class, the
 * method name and a static parameter-type array. It then packs its arguments into a MethodHandler,
 * invokes it remotely and casts the returned object to the method's return type. Any failure of
 * the remote call becomes a SystemException, which is logged on this side and rethrown.
 */
package com.lantaren.service.http;

import com.lantaren.service.ReportServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.security.auth.HttpPrincipal;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.service.http.TunnelUtil;
import com.liferay.portal.kernel.util.MethodHandler;
import com.liferay.portal.kernel.util.MethodKey;

/**
 * Provides the HTTP utility for the
 * {@link ReportServiceUtil} service
 * utility. The static methods of this class call the same methods of the
 * service utility. However, the signatures are different because it requires an
 * additional {@link HttpPrincipal} parameter.
 */
public class ReportServiceHttp {

	public static JSONObject startAddCarWorkFlow(
		HttpPrincipal httpPrincipal, long productId,
		ServiceContext serviceContext) {

		try {
			// The parameter-type array must match the target signature (long, ServiceContext) so
			// the remote side can resolve the method, and the arguments below are given in that
			// same order.
			MethodKey methodKey = new MethodKey(
				ReportServiceUtil.class, "startAddCarWorkFlow",
				_startAddCarWorkFlowParameterTypes0);

			MethodHandler methodHandler = new MethodHandler(
				methodKey, productId, serviceContext);

			Object returnObj = null;

			try {
				// The call blocks until the remote portal returns.
				returnObj = TunnelUtil.invoke(httpPrincipal, methodHandler);
			}
			catch (Exception exception) {
				// Every exception from the remote call is wrapped in SystemException, which must
				// be unchecked because neither method declares a throws clause.
				throw new SystemException(exception);
			}

			// A null result casts to null; a result of another type would raise
			// ClassCastException, which is not caught here.
			return (JSONObject)returnObj;
		}
		catch (SystemException systemException) {
			// Logging before the rethrow records the failure here even if the caller swallows it.
			_log.error(systemException, systemException);

			throw systemException;
		}
	}

	public static String hello(HttpPrincipal httpPrincipal) {
		try {
			MethodKey methodKey = new MethodKey(
				ReportServiceUtil.class, "hello", _helloParameterTypes1);

			// hello takes no arguments, so the handler carries only the key, matching the empty
			// type array.
			MethodHandler methodHandler = new MethodHandler(methodKey);

			Object returnObj = null;

			try {
				returnObj = TunnelUtil.invoke(httpPrincipal, methodHandler);
			}
			catch (Exception exception) {
				throw new SystemException(exception);
			}

			return (String)returnObj;
		}
		catch (SystemException systemException) {
			_log.error(systemException, systemException);

			throw systemException;
		}
	}

	private static Log _log = LogFactoryUtil.getLog(ReportServiceHttp.class);

	/**
	 * These arrays are shared by every call and are never modified.
	 */
	private static final Class<?>[] _startAddCarWorkFlowParameterTypes0 =
		new Class[] {
			long.class, ServiceContext.class
		};
	private static final Class<?>[] _helloParameterTypes1 = new Class[] {};

}
