package com.liferay.commerce.product.model;

import java.io.Serializable;

/**
 * Stand-in for the Commerce product model, whose API is not served at a
 * version that has it.
 */
public class CProduct implements Serializable {

	public CProduct(long cProductId) {
		_cProductId = cProductId;
	}

	public long getCProductId() {
		return _cProductId;
	}

	private final long _cProductId;

}
