package com.welvodor.epstopik;

/**
 * These String fields are compile-time constants, so code that uses them must be recompiled after
 * a change.
 */
public interface Config {
	
	// Server url to store gcm registration id
    public static final String APP_SERVER_URL = "http://app-server.example/gcm/gcm.php?shareRegId=1";
	
	// Google project id
    public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
	
	// Message key json
	public static final String MESSAGE_KEY = "m";
}
