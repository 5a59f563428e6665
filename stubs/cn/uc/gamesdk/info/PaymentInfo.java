/*
 * Holds one payment request in public fields; each setter stores its argument unchanged.
 */
package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK: one payment request, kept as it was set. */
public class PaymentInfo{
	public String customInfo, roleId, roleName, grade, notifyUrl, transactionNumCP;
	public int serverId;
	public float amount;
	public void setCustomInfo(String customInfo){
		this.customInfo=customInfo;
	}
	public void setServerId(int serverId){
		this.serverId=serverId;
	}
	public void setRoleId(String roleId){
		this.roleId=roleId;
	}
	public void setRoleName(String roleName){
		this.roleName=roleName;
	}
	public void setGrade(String grade){
		this.grade=grade;
	}
	public void setNotifyUrl(String notifyUrl){
		this.notifyUrl=notifyUrl;
	}
	public void setTransactionNumCP(String transactionNumCP){
		this.transactionNumCP=transactionNumCP;
	}
	public void setAmount(float amount){
		this.amount=amount;
	}
}
