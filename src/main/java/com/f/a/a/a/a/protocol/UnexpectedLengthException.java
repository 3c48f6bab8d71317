/*
 * IOException that carries the raw header value that failed the length check and shows it in
 * toString.
 */
package com.f.a.a.a.a.protocol;

import java.io.IOException;

/**
 * 意外的长度异常<br>
 */
public class UnexpectedLengthException extends IOException {

	private long length;
	
	public UnexpectedLengthException(long length) {
		super();
		this.length = length;
	}
	
	@Override
	public String toString() {
		return super.toString() + "-unexpected length" + length;
	}
}
