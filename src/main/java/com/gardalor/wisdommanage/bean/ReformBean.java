/*
 * Represents one rectification notice sent to a company or a user. It holds the target id and
 * name, phones, source, creator, push date, notice number, address parts, signatures, coordinate,
 * colour, and read and handling state. Handling states 1, 2 and 3 mean awaiting rectification,
 * awaiting review and reviewed. crmType 2 marks a company and isRead 2 marks read. Getters turn
 * these codes into labels and colour resource ids and assemble the address from its parts.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

public class ReformBean {
    private String id,phone;
    private String unitId="",divisionId="",unitName="",crmPhone="",sourceName="",
            createUser="";
    private int crmType=0,isRead=0;
    private int isDeal=0;
    private String rectifyDate="";//推送日期
    private String rectifyNum="";//整改编号

    private String address="";//详细地址，包括几楼几室
    private String signature="",unitSignature="";
    private String addrName="",addrDetail="",buildId="",buildName="",coordinate="";
    private int floor;
    private String rgbCode="#ffffff",rainbowId="";


    //1待整改 2待复查 3已复查
    public final static int NO_DEAL=1;
    public final static int DEALT=2;
    public final static int REVIEWED=3;

    public static final int COMPANY_TYPE=2;//企业
    public static final int IS_READ=2;//已读

    public String getId() {
        return id;
    }

    public String getCrmId() {
        return unitId;
    }

    public String getName() {
        return unitName;
    }

    public String getCrmPhone() {
        // A non-null phone takes precedence over crmPhone.
        return phone==null?crmPhone:phone;
    }

    public String getTypeStr() {
        return crmType ==COMPANY_TYPE?"企业":"用户";
    }
    public int getType() {
        return crmType ;
    }

    public int getIsRead() {
        return isRead;
    }
    public int getIsDeal() {
        return isDeal;
    }

    public String getStatus() {
        return isRead ==IS_READ ?"已读":"未读";
    }
    public String getDealStatus() {
        switch (isDeal){
            case NO_DEAL:
                return "待整改";
            case DEALT:
                return "待复查";
            case REVIEWED:
                return "已复查";
        }
        // Unknown handling states are shown as their number, so 0 becomes "0".
        return isDeal+"";
    }
    public int getDealStatusColor() {
        // States 1 and 2 share orange; reviewed and any other value give green.
        switch (isDeal){
            case NO_DEAL:
            case DEALT:
                return R.color.orange;
        }
        return R.color.green_level;
    }
    public String getTime() {
        // Push dates longer than 10 characters keep only their first 10.
        return rectifyDate.length()>10?rectifyDate.substring(0,10):rectifyDate;
    }
    public String getNum() {
        return rectifyNum;
    }
    public String getSourceName() {
        return sourceName;
    }
    public String getCreateUser() {
        return createUser;
    }
    public String getAddress() {
        // Rebuilds the address and writes it back into the field. addrName A, detail B and
        // building C give A/B/C/floor label. A building alone gives C/floor label. With neither,
        // the stored address, default "", is returned unchanged.
        if (addrName.length()>0){
            address=addrName+"/"+addrDetail;
            if (buildName.length()>0) {
                address += "/" + buildName + "/" + Tools.getFloorName(floor);
            }
        }else if (buildName.length()>0){
            address=buildName+"/"+Tools.getFloorName(floor);
        }
        return address;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public int getStatusColor() {
        return isRead ==IS_READ?R.color.tv_9:R.color.red;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
