/*
 * Holds the user id and access token taken from a server login or registration reply; the fields
 * are public, so the accessors are optional.
 */
package com.rallabex.commonsdk;

public class UserInfo {

	
	public String user_id;
	public String access_token;
	
	public UserInfo() {
		super();
	}
	 
	public String getUserid(){
		return user_id;
	}
	public void setUserid(String user_id){
		this.user_id=user_id;
	}
	public String getAccesstoken(){
		return access_token;
	}
	public void setAccesstoken(String access_token){
		this.access_token=access_token;
	}
}
