// Stand-in for the speech SDK's command to the audio source.
package com.f.a.a.a.a.arbitrator;

public enum AudioExternalEvent {
	stop
}
