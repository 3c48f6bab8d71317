/*
 * Error categories; Unknown_word and Server feed the arbitrator's content-error check.
 */
package com.lorsano.engine;

public enum ErrorKind{
	Network,
	
	Device,
	
	Unknown_word,
	
	Server
}
