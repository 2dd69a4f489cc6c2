/*
 * Holds the Domain and IsTest values as strings; IsTest is text, not a boolean, so callers must
 * compare its contents.
 */
package com.brilezo.nmgairport.entity;

public class ServerConfig {

	private String Domain;

	private String IsTest;

	public String getDomain() {
		return Domain;
	}

	public String getIsTest() {
		return IsTest;
	}

	public void setDomain(String domain) {
		Domain = domain;
	}

	public void setIsTest(String isTest) {
		IsTest = isTest;
	}

}
