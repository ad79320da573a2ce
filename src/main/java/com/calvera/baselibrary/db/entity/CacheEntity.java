/*
 * Holds one cached record: JSON text, its dataClz string, three timestamps, and a string id that
 * is the CACHE_ENTITY primary key.
 */
package com.calvera.baselibrary.db.entity;

import java.util.Date;

public class CacheEntity {

	public static CacheEntity create(String idPre, String dataJson, String dataClz, Date deleteTime) {
		Date date = new Date();
		// The id is idPre followed by dataClz, e.g. "a" and "B" give "aB"; createDate and update
		// share one timestamp.
		return new CacheEntity(idPre + dataClz, dataJson, dataClz, date, date, deleteTime);
	}

	public String id; // ID
	public String dataJson; // DATA_JSON
	public String dataClz;//DATA_CLZ
	public Date createDate; // CREATE_DATE
	public Date update; // UPDATE
	public Date deleteTime; // DELETE_TIME

	public CacheEntity() {
	}

	public CacheEntity(String id, String dataJson, String dataClz, Date createDate, Date update, Date deleteTime) {
		this.id = id;
		this.dataJson = dataJson;
		this.dataClz = dataClz;
		this.createDate = createDate;
		this.update = update;
		this.deleteTime = deleteTime;
	}

}
