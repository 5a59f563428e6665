package com.dataeye;

/** Replacement for DataEye's analytics account, a service that can't be had: it keeps what it is set. */
public class DCAccount{
	public static String gameServer, accountId;
	public static int level;
	public static void setGameServer(String server){
		gameServer=server;
	}
	public static void setLevel(int value){
		level=value;
	}
	public static void login(String id){
		accountId=id;
	}
	public static void logout(){
		accountId=null;
	}
}
