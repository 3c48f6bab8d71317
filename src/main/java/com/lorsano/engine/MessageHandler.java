/*
 * Handler that forwards each message it receives to the MessageCallback it was built with, on the
 * looper it was given; EngineImpl.createHandler gives it the engine thread's looper.
 */
package com.lorsano.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.f.a.a.a.a.listener.MessageCallback;

class MessageHandler extends Handler {

	final MessageCallback dispatcher;
	final EngineImpl engine; 
	MessageHandler(EngineImpl engine, Looper looper, MessageCallback dispatcher) {
		super(looper);
		this.engine = engine;
		this.dispatcher = dispatcher;
	}
	
	@Override
	public void handleMessage(Message msg) {
		dispatcher.onMessage(msg);
	}
}
