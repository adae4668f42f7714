/*
 * Concrete report type inheriting persist, which adds new reports and updates existing ones.
 */
package com.lantaren.model.impl;

public class ReportImpl extends ReportBaseImpl {
}
