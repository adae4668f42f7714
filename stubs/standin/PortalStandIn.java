/*
 * Boots a portal in-process, with in-memory HSQLDB, Hibernate and an embedded Felix framework,
 * wires the module's report services by reflection and serves serialized tunnel calls over HTTP;
 * boot has to run before any tunnel call, and client alone prepares a tunnel client in the same
 * process.
 */
package standin;

import com.lantaren.service.ReportLocalService;
import com.lantaren.service.ReportService;
import com.lantaren.service.impl.ReportLocalServiceImpl;
import com.lantaren.service.impl.ReportServiceImpl;
import com.lantaren.service.persistence.impl.ReportPersistenceImpl;
import com.liferay.commerce.product.model.CProduct;
import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.petra.executor.PortalExecutorManager;
import com.liferay.petra.lang.ClassLoaderPool;
import com.liferay.portal.aop.AopService;
import com.liferay.portal.dao.db.DBManagerImpl;
import com.liferay.portal.dao.orm.hibernate.DynamicQueryFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.OrderFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.ProjectionFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.PropertyFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.RestrictionsFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.SessionFactoryImpl;
import com.liferay.portal.json.JSONArrayImpl;
import com.liferay.portal.json.JSONObjectImpl;
import com.liferay.portal.kernel.dao.db.DBManagerUtil;
import com.liferay.portal.kernel.dao.db.DBType;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.PropertyFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.json.JSONFactory;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.model.WorkflowDefinitionLink;
import com.liferay.portal.kernel.module.util.SystemBundleProvider;
import com.liferay.portal.kernel.security.auth.PrincipalException;
import com.liferay.portal.kernel.security.auth.tunnel.TunnelAuthenticationManager;
import com.liferay.portal.kernel.security.permission.PermissionChecker;
import com.liferay.portal.kernel.security.permission.PermissionThreadLocal;
import com.liferay.portal.kernel.service.UserService;
import com.liferay.portal.kernel.service.UserServiceUtil;
import com.liferay.portal.kernel.service.WorkflowInstanceLinkLocalService;
import com.liferay.portal.kernel.service.WorkflowInstanceLinkLocalServiceUtil;
import com.liferay.portal.kernel.util.MethodHandler;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.kernel.util.PortalClassLoaderUtil;
import com.liferay.portal.kernel.util.PropsUtil;
import com.liferay.portal.kernel.util.ProtectedClassLoaderObjectInputStream;
import com.liferay.portal.kernel.workflow.BaseWorkflowHandler;
import com.liferay.portal.kernel.workflow.WorkflowHandler;
import com.liferay.portal.util.PropsImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import java.net.InetSocketAddress;

import java.nio.charset.StandardCharsets;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.felix.framework.FrameworkFactory;

import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionFactoryImplementor;

import org.hsqldb.jdbc.JDBCDataSource;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for Liferay Portal, the host of this module, which is not available
 * here. It sets up the portal's own jars (kernel, portal-impl, Hibernate,
 * HSQLDB, an embedded Felix framework) around the module, activates the
 * module's services as OSGi DS and the portal's AOP do, and serves the tunnel
 * at /api/liferay/do. Sign-in, the counter, Commerce and the workflow engine
 * are plain stand-ins; the signed-in user holds the permissions that a caller
 * puts in permissions, as "name#primKey#actionId". Settings (system
 * properties): tunnel.port and the signed-in user's portal.user.id (0: nobody),
 * portal.user.fullName, portal.user.companyId and portal.user.groupId.
 */
public class PortalStandIn implements SystemBundleProvider {

	public static final Set<String> permissions =
		ConcurrentHashMap.newKeySet();
	public static final List<Map<String, Serializable>> workflowCalls =
		new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = boot(Integer.getInteger("tunnel.port", 8080));

		System.out.println(
			"Serving the tunnel at http://127.0.0.1:" + port +
				"/api/liferay/do");
	}

	/**
	 * Sets up what a tunnel client needs.
	 */
	public static void client() {
		PropsUtil.setProps(new PropsImpl());

		// Every method of this manager returns null, so no tunnel secret is set or checked, unlike
		// the portal's own manager.
		_bundleContext().registerService(
			TunnelAuthenticationManager.class,
			_proxy(TunnelAuthenticationManager.class, (proxy, method, args) -> null),
			null);
	}

	/**
	 * Boots the portal and serves the tunnel on the port (0: a free one).
	 */
	public static int boot(int port) throws Exception {
		client();

		ClassLoader classLoader = PortalStandIn.class.getClassLoader();

		PortalClassLoaderUtil.setClassLoader(classLoader);

		// Where the portal's own classes load

		ClassLoaderPool.register("SystemClassLoader", classLoader);

		new JSONFactoryUtil().setJSONFactory(
			_proxy(
				JSONFactory.class,
				(proxy, method, args) -> method.getName().equals(
					"createJSONArray") ? new JSONArrayImpl() :
						new JSONObjectImpl()));

		JDBCDataSource dataSource = new JDBCDataSource();

		dataSource.setUrl("jdbc:hsqldb:mem:lportal");
		dataSource.setUser("sa");

		DBManagerUtil.setDBManager(new DBManagerImpl());
		DBManagerUtil.setDB(DBType.HYPERSONIC, dataSource);

		DBManagerUtil.getDB().runSQLTemplateString(
			dataSource.getConnection(),
			new String(
				classLoader.getResourceAsStream(
					"META-INF/sql/tables.sql").readAllBytes(),
				StandardCharsets.UTF_8),
			true);

		Configuration configuration = new Configuration();

		configuration.getProperties().put(
			"hibernate.connection.datasource", dataSource);
		configuration.setProperty(
			"hibernate.dialect",
			"com.liferay.portal.dao.orm.hibernate.HSQLDialect");
		configuration.setProperty(
			"hibernate.query.factory_class",
			"org.hibernate.hql.internal.classic.ClassicQueryTranslatorFactory");
		configuration.setProperty("hibernate.connection.autocommit", "true");
		configuration.setProperty(
			"hibernate.query.sql.jdbc_style_params_base", "true");
		configuration.setProperty(
			"hibernate.allow_update_outside_transaction", "true");
		configuration.addResource("META-INF/module-hbm.xml");

		// The portal flushes on commit; here each closed session commits

		SessionFactoryImpl sessionFactory = new SessionFactoryImpl() {

			@Override
			public void closeSession(Session session) {
				if (session != null) {
					session.flush();
				}

				super.closeSession(session);
			}

		};

		sessionFactory.setSessionFactoryClassLoader(classLoader);
		sessionFactory.setSessionFactoryImplementor(
			(SessionFactoryImplementor)configuration.buildSessionFactory());

		new DynamicQueryFactoryUtil().setDynamicQueryFactory(
			new DynamicQueryFactoryImpl());
		new OrderFactoryUtil().setOrderFactory(new OrderFactoryImpl());
		new ProjectionFactoryUtil().setProjectionFactory(
			new ProjectionFactoryImpl());
		new PropertyFactoryUtil().setPropertyFactory(new PropertyFactoryImpl());
		new RestrictionsFactoryUtil().setRestrictionsFactory(
			new RestrictionsFactoryImpl());

		// Unlike Liferay, which resolves permissions through roles, each call here grants only an
		// exact "name#primKey#actionId" entry and ignores the group id in args[0].
		PermissionChecker permissionChecker = _proxy(
			PermissionChecker.class,
			(proxy, method, args) -> permissions.contains(
				args[1] + "#" + args[2] + "#" + args[3]));

		PermissionThreadLocal.setPermissionChecker(permissionChecker);

		// Every UserService method answers with the same built user, with no database lookup.
		UserServiceUtil.setService(
			_proxy(UserService.class, (proxy, method, args) -> _currentUser()));
		WorkflowInstanceLinkLocalServiceUtil.setService(
			_proxy(
				WorkflowInstanceLinkLocalService.class,
				(proxy, method, args) -> null));

		_bundleContext().registerService(
			WorkflowHandler.class, new CProductWorkflowHandler(), null);

		// No executor: actionable dynamic queries then run serially

		_bundleContext().registerService(
			PortalExecutorManager.class,
			_proxy(PortalExecutorManager.class, (proxy, method, args) -> null),
			null);

		Map<String, AtomicLong> counters = new ConcurrentHashMap<>();

		// Each counter name counts from 1 in memory and starts over on every boot, unlike
		// Liferay's counter, which is stored in the database.
		CounterLocalService counterLocalService = _proxy(
			CounterLocalService.class,
			(proxy, method, args) -> counters.computeIfAbsent(
				(String)args[0], name -> new AtomicLong()
			).incrementAndGet());

		ReportPersistenceImpl reportPersistence = new ReportPersistenceImpl();

		reportPersistence.setDataSource(dataSource);
		reportPersistence.setSessionFactory(sessionFactory);

		ReportLocalService reportLocalService = new ReportLocalServiceImpl();
		ReportService reportService = new ReportServiceImpl();

		Object[] services = {
			reportPersistence, reportLocalService, reportService,
			counterLocalService
		};

		// Unlike Liferay, which injects only annotated references, any field whose type accepts
		// one of these objects receives it, in every class up to Object; each service then becomes
		// its own AOP proxy, so no transaction advice wraps its calls.
		for (Object service : new Object[] {reportLocalService, reportService}) {
			for (Class<?> clazz = service.getClass(); clazz != Object.class;
				 clazz = clazz.getSuperclass()) {

				for (Field field : clazz.getDeclaredFields()) {
					for (Object reference : services) {
						if (field.getType().isInstance(reference)) {
							field.setAccessible(true);
							field.set(service, reference);
						}
					}
				}
			}

			((AopService)service).setAopProxy(service);
		}

		HttpServer httpServer = HttpServer.create(
			new InetSocketAddress("127.0.0.1", port), 0);

		httpServer.createContext(
			"/api/liferay/do",
			httpExchange -> {
				Object result;

				PermissionThreadLocal.setPermissionChecker(permissionChecker);

				try (ObjectInputStream objectInputStream =
						new ProtectedClassLoaderObjectInputStream(
							httpExchange.getRequestBody(), classLoader)) {

					// The key, the caller's principal, is never read, so calls run as the user set
					// by system properties rather than as the sender, and without the portal's
					// tunnel authentication.
					ObjectValuePair<?, MethodHandler> objectValuePair =
						(ObjectValuePair<?, MethodHandler>)
							objectInputStream.readObject();

					MethodHandler methodHandler = objectValuePair.getValue();

					result = methodHandler.invoke();
				}
				catch (InvocationTargetException invocationTargetException) {
					result = invocationTargetException.getCause();
				}
				catch (Exception exception) {
					result = exception;
				}

				httpExchange.sendResponseHeaders(200, 0);

				try (ObjectOutputStream objectOutputStream =
						new ObjectOutputStream(
							httpExchange.getResponseBody())) {

					objectOutputStream.writeObject(result);
				}
			});

		httpServer.start();

		return httpServer.getAddress().getPort();
	}

	@Override
	public Bundle getSystemBundle() {
		return _framework();
	}

	private static BundleContext _bundleContext() {
		return _framework().getBundleContext();
	}

	private static User _currentUser() throws PrincipalException {
		long userId = Long.getLong("portal.user.id", 20123);

		if (userId == 0) {
			throw new PrincipalException("No user is signed in");
		}

		Map<String, Object> values = new HashMap<>();

		values.put("getUserId", userId);
		values.put(
			"getFullName",
			System.getProperty("portal.user.fullName", "Test Test"));
		values.put("getCompanyId", Long.getLong("portal.user.companyId", 20097));
		values.put("getGroupId", Long.getLong("portal.user.groupId", 20121));

		return _proxy(
			User.class, (proxy, method, args) -> values.get(method.getName()));
	}

	private static synchronized Framework _framework() {
		if (_framework == null) {
			try {
				_framework = new FrameworkFactory().newFramework(
					Map.of(
						"org.osgi.framework.storage",
						System.getProperty("java.io.tmpdir") + "/felix-" +
							ProcessHandle.current().pid(),
						"org.osgi.framework.storage.clean", "onFirstInit"));

				_framework.start();
			}
			catch (Exception exception) {
				throw new RuntimeException(exception);
			}
		}

		return _framework;
	}

	private static <T> T _proxy(
		Class<T> interfaceClass, InvocationHandler invocationHandler) {

		return interfaceClass.cast(
			Proxy.newProxyInstance(
				PortalStandIn.class.getClassLoader(),
				new Class<?>[] {interfaceClass}, invocationHandler));
	}

	private static Framework _framework;

	/**
	 * Records each workflow the portal starts for a product, with the status
	 * it sets: no workflow engine runs here, so no definition is linked.
	 */
	private static class CProductWorkflowHandler
		extends BaseWorkflowHandler<CProduct> {

		@Override
		public String getClassName() {
			return CProduct.class.getName();
		}

		@Override
		public String getType(Locale locale) {
			return "product";
		}

		@Override
		public WorkflowDefinitionLink getWorkflowDefinitionLink(
			long companyId, long groupId, long classPK) {

			return null;
		}

		@Override
		public CProduct updateStatus(
			int status, Map<String, Serializable> workflowContext) {

			Map<String, Serializable> workflowCall = new HashMap<>(
				workflowContext);

			workflowCall.put("status", status);

			workflowCalls.add(workflowCall);

			return null;
		}

	}

}
