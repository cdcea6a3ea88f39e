/*
 * Carries the parameters of one payment order and signs them. Callers fill the public fields or
 * setters. getSign derives the in-game amount from fixed_money, joins the fields with the class
 * key and WanAppInfo.GameId, and stores the MD5 hash in sign. The class is Serializable so it can
 * travel as an Intent extra to the payment screen.
 */
package com.rallabex.commonsdk;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class PayInfo implements Serializable{

	private static final long serialVersionUID = 173949708030481714L;
	private static final String key="YOUR_SIGN_KEY";
	public String client_id;
	public String client_secret;
	public String gamename;
	/**
	 * Distinct from gamename: setGameabbr writes gamename, while setGamename writes this field.
	 */
	public String gameName;
	public int server;
	public String access_token;
	public String itemid="";
	public String fixed_money;
	public int wan_type=WanCommonSdk.FIXED_MONEY_TYPE;
	public String subject="";
	public String body="";
	public String tradeno="";
	public String trade_id="1010";
	public String tradename="支付宝客户端充值";
	public String game_money;
	public String sign;
	public PayInfo() {
		super();
		
	}
	public String getKey(){
		return key;
	}
	public String getClientid() {
		return client_id;
	}
	public void setClientid(String client_id) {
		this.client_id = client_id;
	}
	public String getClientsecret() {
		return client_secret;
	}
	public void setClientsecret(String client_secret) {
		this.client_secret = client_secret;
	}
	/**
	 * The order matters: the key comes first, then the game abbreviation, server, fixed_money,
	 * game money, user_id, trade_id and GameId, all joined by '&'. For example, fixed_money "6",
	 * server 3 and user_id "42" with the default trade_id put "&3&6&60&42&1010&" into the hashed
	 * text. The call also overwrites the sign field.
	 */
	public String getSign(String user_id){
		
		String need_sign="key="+key+"&"+gamename+"&"+server+"&"+fixed_money+"&"+this.getGamemoney()+"&"+user_id+"&"+trade_id+"&"+WanAppInfo.GameId;
		sign=MD5Utils.getMD5(need_sign);
		return sign;
	}
	
	public String getGameabbr() {
		return gamename;
	}
	public void setGameabbr(String gamename) {
		this.gamename = gamename;
	}
	public String getGamename() {
		return gameName;
	}
	public void setGamename(String gamename) {
		
		this.gameName = gamename;
	}
	public int getServer() {
		return server;
	}
	public void setServer(int server) {
		this.server = server;
	}
	public String getAcesstoken() {
		return access_token;
	}
	public void setAcesstoken(String access_token) {
		this.access_token = access_token;
	}
	public String getItemid() {
		return itemid;
	}
	public void setItemid(String itemid) {
		this.itemid = itemid;
	}
	public String getFixedmoney() {
		return fixed_money;
	}
	public void setFixedmoney(String fixed_money) {
		this.fixed_money = fixed_money;
	}
	public int getWantype() {
		return wan_type;
	}
	public void setWantype(int wan_type) {
		this.wan_type = wan_type;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTradeno() {
		return tradeno;
	}
	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}
	public String getTradeid() {
		return trade_id;
	}
	public void setTradeid(String trade_id) {
		this.trade_id = trade_id;
	}
	/**
	 * Re-decodes the UTF-8 bytes of tradename as GBK, and returns null if a charset is
	 * unsupported.
	 */
	public String getTradename() {
		String trade = null;
		try {
			trade = new String(tradename.getBytes("utf-8"), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return trade;
	}	
	
	public void setTradename(String tradename) {
		
		try {
			this.tradename = new String(tradename.getBytes("utf-8"), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Recomputed on each call as ten times fixed_money, so it follows later changes to
	 * fixed_money: "6" gives "60". A null or non-numeric fixed_money throws NumberFormatException,
	 * which also aborts getSign.
	 */
	public String getGamemoney() {
		
		game_money=String.valueOf(Integer.parseInt(fixed_money)*10);
		return game_money;
	
	}
	
	
	
	
	
}
