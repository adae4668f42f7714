package com.lantaren.model;

import com.liferay.petra.sql.dsl.Column;
import com.liferay.petra.sql.dsl.base.BaseTable;

import java.sql.Types;

import java.util.Date;

/**
 * The table class for the &quot;LantaRen_Report&quot; database table.
 *
 * @generated
 */
public class ReportTable extends BaseTable<ReportTable> {

	public static final ReportTable INSTANCE = new ReportTable();

	public final Column<ReportTable, String> uuid = createColumn(
		"uuid_", String.class, Types.VARCHAR, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Long> reportId = createColumn(
		"reportId", Long.class, Types.BIGINT, Column.FLAG_PRIMARY);
	public final Column<ReportTable, Long> groupId = createColumn(
		"groupId", Long.class, Types.BIGINT, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Long> companyId = createColumn(
		"companyId", Long.class, Types.BIGINT, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Long> userId = createColumn(
		"userId", Long.class, Types.BIGINT, Column.FLAG_DEFAULT);
	public final Column<ReportTable, String> userName = createColumn(
		"userName", String.class, Types.VARCHAR, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Date> createDate = createColumn(
		"createDate", Date.class, Types.TIMESTAMP, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Date> modifiedDate = createColumn(
		"modifiedDate", Date.class, Types.TIMESTAMP, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Long> carId = createColumn(
		"carId", Long.class, Types.BIGINT, Column.FLAG_DEFAULT);
	public final Column<ReportTable, Long> dealerId = createColumn(
		"dealerId", Long.class, Types.BIGINT, Column.FLAG_DEFAULT);

	private ReportTable() {
		super("LantaRen_Report", ReportTable::new);
	}

}
