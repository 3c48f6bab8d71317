/*
 * Holds the settings for one evaluation, with defaults set in the constructor and a few setters to
 * change them. It also builds the service-type string sent with a request. buildServiceType leaves
 * the service type as it is while the score coefficient is 1.0. For any other coefficient it
 * appends an OUT_SCORE_COEFFICIENT parameter, first expanding a short service name into a full
 * spec through resolveServiceType.
 */
package com.lorsano.engine;

import android.util.Log;

import java.io.InputStream;

public class EvalOptions {
	private String referenceText;
	private InputStream inputStream;
	private String serviceType;
	private String userId;
	/**
	 * 1.0 means no adjustment; any other value makes buildServiceType add the coefficient
	 * parameter.
	 */
	private float scoreCoefficient;
	private boolean offlineOnly;
	private boolean volumeEnabled;
	private boolean audioEnabled;
	private boolean verbose;
	private boolean onlineEnabled;
	private int connectTimeout;
	private int readTimeout;
	private int maxWaitMillis;
	
	/**
	 * With these defaults (coefficient 1.0, service type "A"), buildServiceType returns "A"
	 * unchanged.
	 */
	public EvalOptions(String refText){
		referenceText = refText;
		volumeEnabled = false;
		scoreCoefficient = 1.0f;
		offlineOnly = false;
		audioEnabled = true;
		serviceType = "A";
		maxWaitMillis = 1000;
		
		connectTimeout = 2000;
		readTimeout = 2000;
		onlineEnabled = false;
	}
	
	public boolean isVerbose(){
		return verbose;
	}
	
	public String getUserId(){
		return userId;
	}
	
	public void setScoreCoefficient(float coeff){
		scoreCoefficient = coeff;
	}
	
	public boolean isOfflineOnly(){
		return offlineOnly;
	}
	
	public boolean isVolumeEnabled() {
		return volumeEnabled;
	}

	public void setVolumeEnabled(boolean volumeEnabled) {
		this.volumeEnabled = volumeEnabled;
	}

	public boolean isOnlineEnabled() {
		return onlineEnabled;
	}
	
	public void setOnlineEnabled(boolean online) {
		this.onlineEnabled = online;
	}
	
	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public String getReferenceText() {
		return referenceText;
	}

	/**
	 * A service type longer than 30 characters is taken as a full spec and gets the coefficient
	 * appended, unless it already names OUT_SCORE_COEFFICIENT. A shorter one is replaced by its
	 * expanded template first. Example: "C" with coefficient 0.8 gives the C template followed by
	 * "#OUT_SCORE_COEFFICIENT=0.8".
	 */
	public String buildServiceType(){
		String outServiceType = serviceType;
		if(scoreCoefficient != 1.0f){
			if(serviceType==null)
				serviceType = "A";
			// There are no braces: each else binds to the nearest unmatched if, which here matches
			// the indentation.
			if(serviceType.length()>30)
				if(serviceType.contains("OUT_SCORE_COEFFICIENT"))
					Log.w("LorsaNoSDKFactory", "igonre scoreAdjuest, use OUT_SCORE_COEFFICIENT in serviceType");
				else
					outServiceType += "#OUT_SCORE_COEFFICIENT="+String.valueOf(scoreCoefficient);
			else
				outServiceType = resolveServiceType(serviceType)+"#OUT_SCORE_COEFFICIENT="+String.valueOf(scoreCoefficient);
		}
		
		return outServiceType;
	}
	
	/**
	 * Maps a short name to a comma-separated spec: the name, a digit, then the output fields
	 * joined by '#'. Any unknown name, or null, gets the "A" template.
	 */
	private static String resolveServiceType(String serviceType){
		if(serviceType==null) 
			serviceType = "A";
		String outServiceType = "";
		if (serviceType.equals("enstar")) {
			// The "enstar" template also asks for IN_ACCENT and OUT_PHONE_ACCENT, which no other
			// template requests.
			outServiceType = "enstar,1,IN_ACCENT#OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME#OUT_PHONE_ACCENT#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		} else if (serviceType.equals("B") || serviceType.equals("E")) {
			outServiceType = serviceType+",1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		} else if (serviceType.equals("C")) {
			outServiceType = "C,1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		} else if (serviceType.equals("D")) {
			outServiceType = "D,0,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		} else if (serviceType.equals("gzedunet") || serviceType.equals("G")) {
			// Differs from the B/E template by adding OUT_PHONE_SCORE.
			outServiceType = serviceType + ",1,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_SCORE#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		} else if (serviceType.equals("gzedunet_answer") || serviceType.equals("H")) {
			// Shorter list: it stops at OUT_WORD_STRESS and leaves out the syntactical and keyword
			// fields.
			outServiceType = serviceType + ",2,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_PHONE_TEXT#OUT_PHONE_TIMESTAMP#OUT_PHONE_SCORE#OUT_PHONE_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS";
		} else {
			outServiceType = "A,0,OUT_SENT_REF_TEXT#OUT_SENT_ASR_TEXT#OUT_SENT_TIMESTAMP#OUT_SENT_SCORE#OUT_WORD_TEXT#OUT_WORD_CLASS#OUT_WORD_TIMESTAMP#OUT_WORD_SCORE#OUT_WORD_VOLUME#OUT_SENT_FLUENCY#OUT_SENT_INTEGRITY#OUT_SENT_PRONUNCIATION#OUT_WORD_STRESS#OUT_SENT_SYNTACTICAL_TEXT#OUT_SENT_SYNTACTICAL_ALL#OUT_SENT_SYNTACTICAL_PRO#OUT_SENT_SYNTACTICAL_FLU#OUT_SENT_SYNTACTICAL_INT#OUT_SENT_KEYWORDS_TEXT#OUT_SENT_KEYWORDS_ALL#OUT_SENT_KEYWORDS_SCORE#OUT_SENT_KEYWORDS_INT#OUT_SENT_KEYWORDS_FLU";
		}
		return outServiceType;
	}
	
	public int getMaxWaitMillis() {
		return maxWaitMillis;
	}
	
	public InputStream getInputStream() {
		return inputStream;
	}
	
	public void setAudioEnabled(boolean audioEnabled) {
		this.audioEnabled = audioEnabled;
	}
	
	public boolean isAudioEnabled() {
		return audioEnabled;
	}
}
