package com.liferay.petra.executor;

import com.liferay.petra.concurrent.NoticeableExecutorService;

/**
 * Stand-in for the portal's executor manager, which Maven Central does not
 * serve: the kernel's actionable dynamic queries name it.
 */
public interface PortalExecutorManager {

	public NoticeableExecutorService getPortalExecutor(String name);

}
