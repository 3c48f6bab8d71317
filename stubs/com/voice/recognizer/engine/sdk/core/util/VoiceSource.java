// Stand-in for the speech SDK's audio-store consumer selector (also named EngineType in the SDK).
package com.voice.recognizer.engine.sdk.core.util;

public enum VoiceSource {
	onlinePriv, onlineHttp, offline
}
