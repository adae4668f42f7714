package com.liferay.commerce.product.service;

import com.liferay.commerce.product.model.CProduct;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Commerce product service: answers from its own product
 * list, which a caller fills.
 */
public class CProductLocalServiceUtil {

	public static CProduct addCProduct(CProduct cProduct) {
		_cProducts.put(cProduct.getCProductId(), cProduct);

		return cProduct;
	}

	public static CProduct fetchCProduct(long cProductId) {
		return _cProducts.get(cProductId);
	}

	private static final Map<Long, CProduct> _cProducts =
		new ConcurrentHashMap<>();

}
