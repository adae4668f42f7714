/*
 * Reflection helpers: accessible fields and methods, array cloning, interfaces gathered up the
 * class chain, and unchecked rethrow.
 */
package com.liferay.petra.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for petra.reflect's ReflectionUtil, whose static initialiser fails
 * on Java 12 and later. Same public members; it comes ahead of the jar on the
 * class path. Final fields stay final.
 */
public class ReflectionUtil {

	public static Object arrayClone(Object array) {
		int length = Array.getLength(array);

		Object clone = Array.newInstance(
			array.getClass().getComponentType(), length);

		System.arraycopy(array, 0, clone, 0, length);

		return clone;
	}

	public static Field getDeclaredField(Class<?> clazz, String name)
		throws Exception {

		return unfinalField(clazz.getDeclaredField(name));
	}

	public static Field[] getDeclaredFields(Class<?> clazz) throws Exception {
		Field[] fields = clazz.getDeclaredFields();

		for (Field field : fields) {
			unfinalField(field);
		}

		return fields;
	}

	public static Method getDeclaredMethod(
			Class<?> clazz, String name, Class<?>... parameterTypes)
		throws Exception {

		Method method = clazz.getDeclaredMethod(name, parameterTypes);

		method.setAccessible(true);

		return method;
	}

	public static Class<?>[] getInterfaces(Object object) {
		return getInterfaces(object, null);
	}

	public static Class<?>[] getInterfaces(
		Object object, ClassLoader classLoader) {

		return getInterfaces(object, classLoader, null);
	}

	public static Class<?>[] getInterfaces(
		Object object, ClassLoader classLoader,
		Consumer<ClassNotFoundException> consumer) {

		Set<Class<?>> interfaceClasses = new LinkedHashSet<>();

		for (Class<?> clazz = object.getClass(); clazz != null;
			 clazz = clazz.getSuperclass()) {

			for (Class<?> interfaceClass : clazz.getInterfaces()) {
				try {
					if (classLoader != null) {
						interfaceClass = classLoader.loadClass(
							interfaceClass.getName());
					}

					interfaceClasses.add(interfaceClass);
				}
				catch (ClassNotFoundException classNotFoundException) {
					if (consumer != null) {
						consumer.accept(classNotFoundException);
					}
				}
			}
		}

		return interfaceClasses.toArray(new Class<?>[0]);
	}

	public static <T> T throwException(Throwable throwable) {
		return ReflectionUtil.<T, RuntimeException>_throwException(throwable);
	}

	/**
	 * Only sets accessible, unlike the portal's version, which also clears the final modifier; a
	 * static final field got here still refuses set.
	 */
	public static Field unfinalField(Field field) {
		field.setAccessible(true);

		return field;
	}

	@SuppressWarnings("unchecked")
	private static <T, E extends Throwable> T _throwException(
			Throwable throwable)
		throws E {

		throw (E)throwable;
	}

}
