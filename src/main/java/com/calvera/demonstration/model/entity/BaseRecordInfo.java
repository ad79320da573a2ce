/*
 * Wraps a record's creation time as a serializable, read-only value with no setter.
 */
package com.calvera.demonstration.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 记录的基础信息（创建时间）
 */
public class BaseRecordInfo implements Serializable {

	private Date createdDate;

	public Date getCreatedDate() {
		return createdDate;
	}
}
