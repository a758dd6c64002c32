/*
 * Holds an id, a url and a hasReturn flag that starts as false; because the flag is a boxed
 * Boolean, the setter also accepts null, and getHasReturn then returns null.
 */
package com.brivedex.yueyun.vo;

public class CheckReturnOrderVO {
	private		long		id;
	private		String		url;
	private	Boolean	hasReturn = false;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Boolean getHasReturn() {
		return hasReturn;
	}
	public void setHasReturn(Boolean hasReturn) {
		this.hasReturn = hasReturn;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
