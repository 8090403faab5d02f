/*
 * Serializable value object holding an authenticator name, a registration flag and an optional
 * AAID; integer type codes are turned into names in the constructors.
 */
package com.samsung.sds.uma.client.sdk;

import java.io.Serializable;

public class UmaAuthenticator implements Serializable {

	static final long serialVersionUID = 9103658319690261655L;
	private final String name;
	private boolean registered;
	private String aaid;

	/**
	 * Equals the type code that nameFromType maps to "uaf-voice".
	 */
	public static final int FACE_VOICE_VERIFICATION = 8;

	public UmaAuthenticator(int id, boolean registered) {
		name = nameFromType(id);
		this.registered = registered;
	}

	public UmaAuthenticator(String name, boolean registered) {
		this.name = name;
		this.registered = registered;
	}

	/**
	 * aaid is set only here and stays null when either other constructor is used.
	 */
	public UmaAuthenticator(int id, boolean registered, String aaid) {
		name = nameFromType(id);
		this.registered = registered;
		this.aaid = aaid;
	}

	/**
	 * Maps 2, 8, 16 and 64 to the fingerprint, voice, face and iris names; any other code, for
	 * example 4, gives a null name.
	 */
	private String nameFromType(int tc) {

		String name;

		switch (tc) {
		case 2:
			name = "uaf-fingerprint";
			break;
		case 8:
			name = "uaf-voice";
			break;
		case 16:
			name = "uaf-face";
			break;
		case 64:
			name = "uaf-iris";
			break;
		default:
			name = null;
			break;
		}

		return name;

	}

	public String getAaid() {
		return aaid;
	}

	public String getName() {
		return name;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registerd) {
		registered = registerd;
	}

}
