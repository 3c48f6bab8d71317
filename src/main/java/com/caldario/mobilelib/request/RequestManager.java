package com.caldario.mobilelib.request;

import com.caldario.mobilelib.bean.FaultInfo;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Holder of the typed request callback.
 */
public class RequestManager {

	/**
	 * A RequestCallback that hands over the result as T: a failure with a code goes to onError,
	 * a transport failure to onFault.
	 */
	public abstract static class RequestCallBack<T> extends RequestCallback {

		public abstract void onSuccess(T result);

		public void onError(int errorCode) {
		}

		public void onFault(FaultInfo fault) {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data) {
			onSuccess((T) data);
		}

		@Override
		public void failed(int code, Object data) {
			onError(code);
		}

		@Override
		public void failed(Object error) {
			onFault(new FaultInfo(error));
		}
	}
}
