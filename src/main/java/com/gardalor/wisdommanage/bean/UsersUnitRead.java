/*
 * Read-only row pairing a name with read and total counts, address parts, contact details and a
 * unit type flag.
 */
package com.gardalor.wisdommanage.bean;

public class UsersUnitRead {
    private String name="";
    private int read=0;
    private int total=0;
    private String addrName="";
    private String addrDetail="";
    private String divisionId="";
    private String customerId="";
    private int unitType=0;
    private String identification="";
    private String mobile="";

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public String getDivisionId() {
        return divisionId;
    }

    /**
     * The unit id is served from the customerId field.
     */
    public String getUnitId() {
        return customerId;
    }

    public String getIdentification() {
        return identification;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRead() {
        return read;
    }

    public String getAddress() {
        return addrName+"/"+addrDetail;
    }

    public boolean isUnit() {
        // Only type 2 counts as a unit; the default value of 0 gives false.
        return unitType == 2;
    }
}
