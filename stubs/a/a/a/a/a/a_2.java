// Stand-in for the speech SDK's renamed state-machine library (entry action); backed by EasyFlow.
package a.a.a.a.a;

import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

public interface a_2<C extends StatefulContext> extends ContextHandler<C> {
	void a(C context);

	@Override
	default void call(C context) {
		a(context);
	}
}
