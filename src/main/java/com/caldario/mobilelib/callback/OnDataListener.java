package com.caldario.mobilelib.callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RequestCallback that hands its result over as a list: a single object becomes a list of one.
 */
public abstract class OnDataListener<T> extends RequestCallback {

	public abstract void onSuccess(List<T> datas);

	public abstract void onFailure(int errorCode, String msg);

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data) {
		if (data == null) {
			onSuccess(new ArrayList<T>());
		} else if (data instanceof List) {
			onSuccess((List<T>) data);
		} else {
			onSuccess(Collections.singletonList((T) data));
		}
	}

	@Override
	public void failed(Object error) {
		onFailure(-1, String.valueOf(error));
	}

	@Override
	public void failed(int code, Object data) {
		onFailure(code, String.valueOf(data));
	}
}
