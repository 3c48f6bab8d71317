// Stand-in for the speech SDK's private-protocol session states.
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StateEnum;

public enum PrivState implements StateEnum {
	dnsing, connecting, starting, sendingVoice, gettingResult, stopped
}
