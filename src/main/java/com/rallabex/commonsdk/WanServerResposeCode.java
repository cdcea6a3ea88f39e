/*
 * Integer result codes for register, login and order calls. Values repeat across groups, for
 * example 0 means success and -1 failure for both register and login, so a code is read together
 * with its call.
 */
package com.rallabex.commonsdk;

public class WanServerResposeCode {

	/**
	 * regester
	 */
	public final static int WAN_REGESTER_SUCCESS = 0;
	
	public final static int WAN_REGESTER_FAILURE = -1;
	
	public final static int WAN_REGESTER_WRONG_USERNAME = 201;
	
	public final static int WAN_REGESTER_WRONG_PASSWORD = 202;
	/**
	 * login
	 */
	public final static int WAN_LOGIN_SUCCESS = 0;
	
	public final static int WAN_LOGIN_FAILURE = -1;
	
	public final static int WAN_LOGIN_WRONG_USERNAME = 5;
	
	public final static int WAN_LOGIN_WRONG_PASSWORD = 6;
	
	public final static int WAN_HAS_ACCOUNT = 100;
	
	/**
	 * getOrder
	 */
	public final static int WAN_GETORDER_SUCCESS = 0;
	
}
