// Stand-in for the speech SDK's state-machine library (context base); backed by EasyFlow.
package lib.fsm.core.base;

import au.com.ds.ef.EventEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.err.LogicViolationError;

import lib.fsm.core.base.error.StateMachineException;

public class StateContext extends StatefulContext {
	public StateContext(String name) {
		super(name);
	}

	/** Fires an event; one with no transition from the current state is an error. */
	public void fireEvent(EventEnum event) throws StateMachineException {
		try {
			trigger(event);
		} catch (LogicViolationError e) {
			throw new StateMachineException(e.getMessage());
		}
	}

	/** Fires an event; one with no transition from the current state is ignored. */
	public void postEvent(EventEnum event) {
		safeTrigger(event);
	}
}
