// Stand-in for the speech SDK's state-machine library (checked error of fireEvent).
package lib.fsm.core.base.error;

public class StateMachineException extends Exception {
	public StateMachineException(String message) {
		super(message);
	}
}
