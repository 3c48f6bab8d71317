// Stand-in for the speech SDK's renamed state-machine library (context base); backed by EasyFlow.
package a.a.a.a;

import au.com.ds.ef.EventEnum;
import au.com.ds.ef.StatefulContext;

public class m extends StatefulContext {
	public m() {
	}

	public m(String name) {
		super(name);
	}

	/** Fires an event; one with no transition from the current state is ignored. */
	public void a(EventEnum event) {
		safeTrigger(event);
	}

	public void setEvent(EventEnum event) {
		safeTrigger(event);
	}

	public String getName() {
		return getId() + "@" + getState();
	}
}
