// Stand-in for the speech SDK's private-protocol session events.
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.EventEnum;

public enum PrivEvent implements EventEnum {
	dnsOK, dnsFailed, connectOK, connectFailed, startOK, startFailed, getResult, sendVoiceFailed, gotResult, getResultFailed
}
