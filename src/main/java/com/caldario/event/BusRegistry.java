/*
 * Wraps the default EventBus in one shared instance whose register and unregister check the
 * current registration first, so repeated calls do nothing extra.
 */
package com.caldario.event;

import de.greenrobot.event.EventBus;

/**
 * 应用内唯一的事件总线（EventBus 2.4，订阅方法按 onEventMainThread 命名）。
 */
public class BusRegistry {

	private static final BusRegistry instance = new BusRegistry();

	private final EventBus bus = EventBus.getDefault();

	private BusRegistry() {
	}

	public static BusRegistry getInstance() {
		return instance;
	}

	/**
	 * 已注册的对象不再重复注册。
	 */
	public synchronized void register(Object subscriber) {
		// Synchronized so the check and the register act as one step for threads going through
		// this registry; EventBus rejects registering the same subscriber twice.
		if (!bus.isRegistered(subscriber)) {
			bus.register(subscriber);
		}
	}

	public synchronized void unregister(Object subscriber) {
		if (bus.isRegistered(subscriber)) {
			bus.unregister(subscriber);
		}
	}

	public void post(Object event) {
		bus.post(event);
	}
}
