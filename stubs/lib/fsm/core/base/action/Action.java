// Stand-in for the speech SDK's state-machine library (entry action); backed by EasyFlow.
package lib.fsm.core.base.action;

import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import lib.fsm.core.base.error.StateMachineException;

public interface Action<C extends StatefulContext> extends ContextHandler<C> {
	void execute(C context) throws StateMachineException;

	@Override
	default void call(C context) throws Exception {
		execute(context);
	}
}
