create table LantaRen_Report (
	uuid_ VARCHAR(75) null,
	reportId LONG not null primary key,
	groupId LONG,
	companyId LONG,
	userId LONG,
	userName VARCHAR(75) null,
	createDate DATE null,
	modifiedDate DATE null,
	carId LONG,
	dealerId LONG
);
