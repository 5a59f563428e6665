package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK: the game's ids at UC, which no stand-in call reads. */
public class GameParamInfo{
	/**
	 * All three setters drop their value here, whereas UC's keep it.
	 */
	public void setCpId(int cpId){
	}
	public void setGameId(int gameId){
	}
	public void setServerId(int serverId){
	}
}
