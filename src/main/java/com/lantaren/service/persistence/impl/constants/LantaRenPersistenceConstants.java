/*
 * Holds the bundle symbolic name and the OSGi filter strings built from it, such as
 * (origin.bundle.symbolic.name=com.lantaren.service).
 */
package com.lantaren.service.persistence.impl.constants;

public class LantaRenPersistenceConstants {

	public static final String BUNDLE_SYMBOLIC_NAME =
		"com.lantaren.service";

	public static final String ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER =
		"(origin.bundle.symbolic.name=" + BUNDLE_SYMBOLIC_NAME + ")";

	public static final String SERVICE_CONFIGURATION_FILTER =
		"(&" + ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER + "(name=service))";

}
