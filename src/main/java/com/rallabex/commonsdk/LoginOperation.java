/*
 * Records the outcome of a login in the local account store and reports it to the callback that
 * WanCommonSdk sets. checkLoginStatus reads the stored account and caches the result in a shared
 * static field. Both login methods refresh that field and then read it. On a success code the
 * stored row is replaced by the new credentials. The callback fires whatever the code is.
 */
package com.rallabex.commonsdk;

import android.app.Activity;

import java.util.Map;

public class LoginOperation {
	
	
	public static final int NO_LOGIN_STATUS=0;
	public static final int ALREADY_LOGIN_STATUS=1;
	public static final int GUEST_LOGIN_STATUS=2;
    /**
     * Set by WanCommonSdk before a login starts; while it is null, results are saved but not
     * reported.
     */
    static  LoginCompleteCallBack lgCallBack=null;
    /**
     * Stays -1 until checkLoginStatus first runs; only NO_LOGIN_STATUS or ALREADY_LOGIN_STATUS are
     * ever written here.
     */
    private static int LOGIN_STATUS=-1;
    static int checkLoginStatus(Activity act) {
        DBHelper dbhelp = new DBHelper(act);
        Map<String, Object> result=dbhelp.select();
        if (result.get("username").toString().length()!=0) {
            LOGIN_STATUS=ALREADY_LOGIN_STATUS;
            return ALREADY_LOGIN_STATUS;
        } else {
            LOGIN_STATUS=NO_LOGIN_STATUS;
            return NO_LOGIN_STATUS;
        }

    }
    public static void loginplatform(Activity act,String username,String password,UserInfo userinfo,int code,int login_type)
	    {
    	DBHelper dbhelp=new DBHelper(act);
    	if(code==WanServerResposeCode.WAN_LOGIN_SUCCESS)
        {
            // Must run before the branch below, which reads the field this call refreshes: an
            // empty store gets a plain insert, otherwise the old row is deleted first.
            checkLoginStatus(act);
            if(LOGIN_STATUS==NO_LOGIN_STATUS){
            dbhelp.insert(username, password,userinfo.getUserid(),login_type);}
            else if(LOGIN_STATUS==ALREADY_LOGIN_STATUS){
                dbhelp.delete();
                dbhelp.insert(username, password,userinfo.getUserid(),login_type);
            }
        }
        if (lgCallBack!=null) lgCallBack.onFinished(code,act,userinfo);
	    }
    public static void guestloginplatform(Activity act,String username,String password,UserInfo userinfo,int code,int login_type)
    {
        DBHelper dbhelp=new DBHelper(act);
        if(code==WanServerResposeCode.WAN_LOGIN_SUCCESS)
        {
            checkLoginStatus(act);
            if(LOGIN_STATUS==NO_LOGIN_STATUS){
                dbhelp.insert(username, password,userinfo.getUserid(),login_type);}
            else if(LOGIN_STATUS==ALREADY_LOGIN_STATUS){
                dbhelp.delete();
                dbhelp.insert(username, password,userinfo.getUserid(),login_type);
            }
        }
        // Unlike loginplatform, this passes no activity to the callback.
        if (lgCallBack!=null) lgCallBack.onFinished(code,null,userinfo);
    }
   
    
    
}
