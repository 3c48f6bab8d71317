// Stand-in for the speech SDK's error description (com.lorsano.engine.ErrorInfo, missing from the tree).
package com.lorsano.engine;

public class ErrorInfo {
	public final ErrorKind kind;
	public final int code;
	public final Throwable cause;

	public ErrorInfo(ErrorKind kind, int code, Throwable cause) {
		this.kind = kind;
		this.code = code;
		this.cause = cause;
	}

	@Override
	public String toString() {
		return kind + "(" + code + ")" + (cause == null ? "" : ": " + cause);
	}
}
