package cn.uc.gamesdk;

/** Stand-in for UC's game SDK: thrown where a call is handed no listener. */
public class UCCallbackListenerNullException extends Exception{
}
