package cn.uc.gamesdk;

/** Stand-in for UC's game SDK: the listener that its calls answer. */
public interface UCCallbackListener<T>{
	void callback(int code,T data);
}
