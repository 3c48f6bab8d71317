// Stand-in for the speech SDK's command to the private-protocol session.
package com.f.a.a.a.a.arbitrator;

public enum PrivExternalEvent {
	eGetResult
}
