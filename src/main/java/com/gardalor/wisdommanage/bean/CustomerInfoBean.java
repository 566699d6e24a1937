/*
 * Holds one customer's record for list screens and turns its raw integer codes into display
 * strings and Android color resource ids. Construction progress comes from buildCode and
 * auditStatus, payment from financeCode, survey from surveyStatus, and pay method from payType.
 * The construction, payment and survey getters each have Str and Color siblings that test the same
 * field against the same threshold, so a threshold change must be made in all of them together.
 * Building data turns a start/end floor range into a list of Floor objects, built lazily and then
 * cached.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoBean {
	public static final int FINISH_CUSTOMER_PRO=0;//改造进度
	public static final int FINISH_CUSTOMER_CONFIRM=7;//待用户验收
	public static final int FINISH_CUSTOMER_REFORM=4;//已整改
	public static final int FINISH_CUSTOMER_REJECT=2;//审核驳回
	public static final int FINISH_CUSTOMER_MONEY=1;//待收款
	public static final int FINISH_CUSTOMER_SURVEY=1;//待勘察

	public static final int CUSTOMER_HAS=1;//已完成资料审核
	private int isLicense;
	private int isIdcard;
	private int isInvoice;

	private String customerId;
	private String id="";
	private String buildInfoId="";
	private String planId="";
	private String customerName="";
	private String phone="";
	private String remarks="";
	private int auditStatus;
	private int buildCode;
	private int rejectMode;
	private String divisionId="";
	private String addrName="";
	private String addrDetail="";

	private int floor;
	private String attrIds="";
	private String attrNames="";
	private String contractId="";
	private String contractNum="";
	private String contractName="";
	private int contractType;
	private String batchNum="";
	private String content="";
	private int payType;
	private String doorHeaderPath="";
	private String payDate="";
	/**
	 * Boxed, so it stays null until setIsBind is called; getIsBind returns it unchanged, and
	 * callers that unbox it need a null check.
	 */
	private Integer bindNum;
	private int installNum;
	private int planNum;
	private int flag;
	private int financeCode;
	private int surveyStatus;
	private String coordinate="";
	private String peopleType="";

	private String buildId="";
	private String buildName="";
	private int startFloor;
	private int endFloor;
	/**
	 * Filled on the first getFloors call from startFloor..endFloor and reused afterwards; changing
	 * startFloor or endFloor later does not rebuild a non-empty list.
	 */
	List<Floor> floors=new ArrayList<>();

	private String createBy="";
	private String createDate="";
	private boolean isLast;

	public Integer getIsBind(){
		return bindNum;
	}
	public void setIsBind(Integer bindNum){
		this.bindNum=bindNum;
	}

	/**
	 * Any buildCode up to 6 collapses to 0. Above that, auditStatus 2 overrides the result to 8,
	 * and otherwise buildCode passes through: buildCode 7 gives 8 with auditStatus 2 and 7 with
	 * auditStatus 3.
	 */
	public int getStatus(){
		int status=buildCode;
		if(status<=6)
			status=0;
		else if(auditStatus==2){//0：未安装，1：安装中，2：待整改，3：竣工，4：已整改，6：验收不通过，7：待用户验收，8：待验收审核
			status=8;
		}
		return status;
	}
	/**
	 * Writes buildCode only; auditStatus has no setter in this class.
	 */
	public void setStatus(int buildCode){
		this.buildCode=buildCode;
	}

	/**
	 * Uses the same buildCode ≤ 6 cut-off as getStatus. Above it, auditStatus 2 is checked before
	 * buildCode 7 and 8, so a rejected audit shows as awaiting rectification whatever buildCode
	 * is.
	 */
	public String getStatusStr(){
		if(buildCode<=6)
			return "待施工";
		else{
			if(auditStatus==2)
				return "待整改";
			else if(buildCode==7)
				return "待审核";
			else if(buildCode==8)
				return "平台审核";
			else
				return "已完工";
		}
	}
	/**
	 * Only the buildCode threshold decides the color; auditStatus has no effect here.
	 */
	public int getStatusColor(){
		if(buildCode<=6)
			return R.color.orange;
		else
			return R.color.blue2;
	}

	/**
	 * A financeCode of 3 or more counts as paid (1). Anything below, including the unset 0, counts
	 * as unpaid (0); the Str and Color methods use the same cut-off.
	 */
	public int getMoneyStatus(){
		return financeCode>=3?1:0;
	}
	public void setMoneyStatus(int financeCode){
		this.financeCode=financeCode;
	}

	public String getMoneyStatusStr(){
		if(financeCode>=3)
			return "已收款";
		else
			return "待收款";
	}
	public int getMoneyStatusColor(){
		if(financeCode>=3)
			return R.color.blue2;
		else
			return R.color.orange;
	}

	/**
	 * Codes outside 1–5, including the unset 0, give an empty string.
	 */
	public String getPayType(){//支付类型：1：支付宝，2：微信，3：现金，4：对公支付，5：先装后付
		switch (payType){
			case 1:
				return "支付宝";
			case 2:
				return "微信";
			case 3:
				return "现金";
			case 4:
				return "对公支付";
			case 5:
				return "先装后付";
		}
		return "";
	}
	public void setPayType(int payType){
		this.payType=payType;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	/**
	 * Only surveyStatus 2 counts as surveyed; every other value gives 0 and the pending label and
	 * color.
	 */
	public int getSurveyStatus(){
		return surveyStatus==2?1:0;
	}

	public String getSurveyStatusStr(){
		if(surveyStatus==2)
			return "已勘察";
		else
			return "待勘察";
	}
	public int getSurveyStatusColor(){
		if(surveyStatus==2)
			return R.color.blue2;
		else
			return R.color.orange;
	}

	/**
	 * installNum 3 and planNum 5 give "安装进度：3/5".
	 */
	public String getInstallPro(){
		return "安装进度："+installNum+"/"+planNum;
	}
	/**
	 * Also true when both counts are 0, so a customer with no planned installs reads as installed.
	 */
	public boolean isInstalled(){
		return installNum>=planNum;
	}
	/**
	 * Only flag 1 counts as complete information; every other value is false.
	 */
	public boolean isInfoOk(){
		return flag==1? true:false;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	/**
	 * Only codes 2 and 4 have labels; every other audit status, 1 and 3 included, falls to the
	 * unknown label, and getAuditStatusColor follows the same split.
	 */
	public String getAuditStatusStr(){
//		1：已提交审核2：审核驳回3：审核通过4：已整改
		switch (auditStatus){
			case 2:
				return "审核驳回";
			case 4:
				return "已整改";
			default:
				return "未知";
		}
	}
	public int getAuditStatusColor(){
//		1：待审核2：审核驳回3：审核通过4：已整改
		switch (auditStatus){
			case 2:
				return R.color.orange;
			case 4:
				return R.color.blue;
			default:
				return R.color.tv_c;
		}
	}

	public int getHasLicense() {
		return isLicense;
	}

	public void setHasLicense(int isLicense) {
		this.isLicense = isLicense;
	}

	public int getHasIdCard() {
		return isIdcard;
	}

	public void setHasIdCard(int isIdcard) {
		this.isIdcard = isIdcard;
	}

	public int getHasInvoice() {
		return isInvoice;
	}

	public void setHasInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	//客户信息
	public String getCustomerId() {
		// Returns customerId when it is non-null and otherwise falls back to id. setCustomerId
		// writes id, so a value set there shows only while customerId is null.
		return customerId==null?id:customerId;
	}
	public void setCustomerId(String id) {
		this.id = id;
	}

	public String getBuildInfoId() {
		return buildInfoId;
	}
	public void setBuildInfoId(String buildInfoId) {
		this.buildInfoId = buildInfoId;
	}

	public String getPlanId() {
		return planId;
	}

	public String getName() {
		return customerName;
	}

	public void setName(String customerName) {
		this.customerName = customerName;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remarks;
	}
	public void setRemark(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * rejectMode 1 returns a fixed platform-rejection label and ignores content; any other mode
	 * returns the stored reason text.
	 */
	public String getRejectReason() {
		return rejectMode==1?"平台驳回":content;
	}
	public void setRejectReason(String content) {
		this.content = content;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	/**
	 * Returns true only when obj is a CustomerBean whose getCustomerId is non-null and
	 * String-equal to this bean's getCustomerId.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj==null)
			return false;

		if(obj instanceof CustomerBean){
			CustomerBean customer= (CustomerBean) obj;
			if(customer.getCustomerId()==null)
				return false;
			if(this.getCustomerId().equals(customer.getCustomerId()))
				return true;
		}

		return false;
	}

	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public String getAddrName() {
		return addrName;
	}

	public void setAddrName(String addrName) {
		this.addrName = addrName;
	}

	public String getAddrDetail() {
		return addrDetail;
	}

	public void setAddrDetail(String addrDetail) {
		this.addrDetail = addrDetail;
	}

	public String getAttrIds() {
		return attrIds;
	}

	public void setAttrIds(String attrIds) {
		this.attrIds = attrIds;
	}

	public String getAttrNames() {
		return attrNames;
	}

	public void setAttrNames(String attrNames) {
		this.attrNames = attrNames;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public int getContractType() {
		return contractType;
	}

	/**
	 * Returns contractName only when contractNum is non-empty, so a name without a number shows as
	 * blank; contractNum must stay non-null for the length check.
	 */
	public String getContract() {
		return contractNum.length()==0?"":contractName;
	}

	public String getContractNum() {
		return contractNum;
	}

	public void setContractNum(String contractNum) {
		this.contractNum = contractNum;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}

	public int getRejectMode() {
		return rejectMode;
	}

	public void setRejectMode(int rejectMode) {
		this.rejectMode = rejectMode;
	}

	public String getDoorHeaderPath() {
		return doorHeaderPath;
	}

	public void setDoorHeaderPath(String doorHeaderPath) {
		this.doorHeaderPath = doorHeaderPath;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean last) {
		isLast = last;
	}

	public String getPeopleType() {
		return peopleType;
	}

	public String getBuildId() {
		return buildId;
	}

	public String getBuildName() {
		return buildName;
	}

	public int getEndFloor() {
		return endFloor;
	}

	public int getStartFloor() {
		return startFloor;
	}

	public int getFloor() {
		return floor;
	}
	public String getFloorName() {
		// Negative floors get the 负 prefix on the absolute value: -2 gives "负2层" and 3 gives "3层".
		return (floor<0?"负":"")+Math.abs(floor)+"层";
	}

	public List<Floor> getFloors() {
		// With startFloor -2 and endFloor 2 the list becomes -2, -1, 1, 2, since 0 is skipped. If
		// startFloor exceeds endFloor the list stays empty, and the loop is retried on every call.
		if(floors.size()==0){
			for(int i=startFloor;i<=endFloor;i++){
				if(i==0)
					continue;
				floors.add(new Floor(i));
			}
		}
		return floors;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public void setStartFloor(int startFloor) {
		this.startFloor = startFloor;
	}


	public void setEndFloor(int endFloor) {
		this.endFloor = endFloor;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}
}
