/*
 * Holds one alarm and its handling record for display, combining its own fields with a nested
 * CustomerBean and a list of check records. The customer getters prefer the alarm's own value and
 * fall back to the nested customer when that value is null (id, name, phone) or empty (address).
 * Content, media paths and handler name are all read from the first check record. Status codes
 * arrive as strings and map to labels and color resource ids, and reasonList is a separate list
 * that callers swap in and read back.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DealAlarmBean {

	private String id="";//提交保存信息时的ID
	private String alarmId="";
	private String checkId="";
	private String baseId="";
	private String typeName="";//设备类型
	private int level;//警报等级
	private String alarmDate="";
	private String floorName="";
	private String location="";
	private String sensorSn="";

	private String userId;
	private String checkStartDate="";//第一步开始执行时间
	private String checkEndDate="";//最终步完成时间
	private String sensorType="";
	/**
	 * Starts as "2" rather than empty, so getConnType returns "2" until setConnType overrides it.
	 */
	private String connType="2";

	private String customerId="";
	/**
	 * customerName and phone default to null, which makes their getters fall back to the nested
	 * customer until a setter runs.
	 */
	private String customerName;
	private String phone;
	private String customerTypes;
	private String addrName="";
	private String addrDetail="";
	private String dealStatus="";
	private String confirmStatus="";
	private String securityDealStatus="";
	private String updateBy;//	操作人
	private String updateDate;
	private String serialNumber="";
	private int floor;

	private int isMisreport;//是否误报：1：是，0：否
	private String reasonType="";

	/**
	 * Created with the bean so it is never null at start; it is the fallback source for customer
	 * id, name, phone and address.
	 */
	private CustomerBean customer=new CustomerBean();

	private List<Records> checkRecordList=new ArrayList<>();
	private List<Records> reasonList=new ArrayList<>();//临时用于存放处理进度

	private String buildId="";//楼盘id
	private String buildName="";

	public List<Records> getCheckRecordList() {
		return checkRecordList;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getCheckId() {
		return checkId;
	}
	public String getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getBaseId() {
		return baseId;
	}
	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	/**
	 * A non-empty typeName wins first. sensorType "0" then maps to a fixed label, and any other
	 * code is looked up through Tools.getSensorTypeName using MyApplication's context.
	 */
	public String getDeviceType() {
		if(typeName.length()>0)
			return typeName;
		if("0".equals(sensorType))
			return "小小黑";
		return Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(),sensorType);
	}
	public void setDeviceType(String typeName) {
		this.typeName = typeName;
	}

	public String getConnType() {
		return connType;
	}
	public void setConnType(String connType) {
		this.connType = connType;
	}

	public String getSensorType() {
		return sensorType;
	}
	public void setSensorType(String sensorType) {
		this.sensorType = sensorType;
	}

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * Only the first check record is read, and an empty list gives an empty string; getImagePath,
	 * getVideoPath and getUserName work the same way.
	 */
	public String getContent() {
		if(checkRecordList.size()>0){
			return checkRecordList.get(0).getContent();
		}
		return "";
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getImagePath() {
		if(checkRecordList.size()>0){
			return checkRecordList.get(0).getImagePath();
		}
		return "";
	}
	public String getVideoPath() {
		if(checkRecordList.size()>0){
			return checkRecordList.get(0).getVideoPath();
		}
		return "";
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public String getCustomerId() {
		// Falls back to the customer only when customerId is null; the default empty string is
		// returned as is.
		return customerId==null?customer.getCustomerId():customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName==null?customer.getName():customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public CustomerBean getCustomer() {
		return customer;
	}
	public String getPhone() {
		return phone==null?customer.getPhone():phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCustomerTypes() {
		return customerTypes;
	}

	public void setCustomerTypes(String customerTypes) {
		this.customerTypes = customerTypes;
	}

	public String getAddrName() {
		// An empty own addrName takes the customer's instead, and a "/" is always appended: "X"
		// gives "X/", and empty values on both sides give "/".
		return (addrName.length()==0?customer.getAddrName():addrName)+"/";
	}

	public void setAddrName(String addrName) {
		this.addrName = addrName;
	}

	public String getAddrDetail() {
		// A non-empty own addrDetail wins over the customer's. When buildName is set, "/" +
		// buildName + "/" + Tools.getFloorName(floor) is appended; the floorName field is not used
		// here.
		String address=addrDetail.length()==0?customer.getAddrDetail():addrDetail;
		if(buildName.length()>0){//有楼栋信息
			address+="/"+buildName+"/"+Tools.getFloorName(floor);
		}
		return address;
	}

	public void setAddrDetail(String addrDetail) {
		this.addrDetail = addrDetail;
	}


	public String getAlarmTime() {
		return alarmDate;
	}
	public void setAlarmTime(String alarmDate) {
		this.alarmDate = alarmDate;
	}

	public String getFloorName() {
		return floorName;
	}
	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public String getCheckEndDate() {
		return checkEndDate;
	}

	public void setCheckEndDate(String checkEndDate) {
		this.checkEndDate = checkEndDate;
	}

	public String getCheckStartDate() {
		return checkStartDate;
	}

	public void setCheckStartDate(String checkStartDate) {
		this.checkStartDate = checkStartDate;
	}

	public String getDealStatus() {
		return dealStatus;
	}

	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}

	public String getSecurityDealStatus() {
		return securityDealStatus;
	}
	public String getSerialNo(){
		return sensorSn;
	}
	public String getLocation(){
		return location;
	}

	/* 处理状态：0：未处理，2：已处理，3：处理中*/
	public String getDealStatusStr(){
		String status;
		if(securityDealStatus==null)
			return "未知";
		switch (securityDealStatus){
			case "0":
				status="未处理";
				break;
			case "2":
				status="已处理";
				break;
			case "3":
				status="处理中";
				break;
			default:
				status="";
		}
		return status;
	}

	/**
	 * Null gives orange, the same as in-progress "3"; codes other than "0", "2" and "3" use tv_6.
	 */
	public int getDealStatusColor(){
		int color;
		if(securityDealStatus==null)
			return R.color.orange;
		switch (securityDealStatus){
			case "2":
				color=R.color.green_level;
				break;
			case "3":
				color=R.color.orange;
				break;
			case "0":
				color=R.color.red;
				break;
			default:
				color=R.color.tv_6;
		}
		return color;
	}

	//消警状态：1：未消警，2：已消警
	public String getConfirmStatusStr(){
		String status="";
		if(confirmStatus==null)
			return "未知";
		switch (confirmStatus){
			case "1":
				status="未消警";
				break;
			case "2":
				status="已消警";
				break;
		}
		return status;
	}

	/**
	 * Only "1" is orange; "2" and any other non-null code share tv_9.
	 */
	public int getConfirmStatusColor(){
		int color;
		if(confirmStatus==null)
			return R.color.orange;
		switch (confirmStatus){
			case "1":
				color=R.color.orange;
				break;
			default:
				color=R.color.tv_9;
		}
		return color;
	}
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		if(checkRecordList.size()>0){
			return checkRecordList.get(0).getUserName();
		}
		return "";
	}

	public int getIsMisreport() {
		return isMisreport;
	}

	public String getReasonType() {
		return reasonType;
	}
	//临时用于存放处理进度
	public List<Records> getTempList() {
		return reasonList;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getTempList.
	 */
	public void setTempList(List<Records> temp){
		reasonList=temp;
	}
}
