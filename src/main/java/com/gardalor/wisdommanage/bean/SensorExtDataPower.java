/*
 * Holds one set of electrical readings as plain fields, along with an id and a creation timestamp
 * string. The readings cover voltage, current, line temperature, leakage current, frequency,
 * angles, power factor, power and energy values. Every float starts at 0f and each setter stores
 * its argument unchanged, so a field that was never set reads back as 0 and cannot be told apart
 * from a measured zero. getHappenTime is the only method that derives anything: it cuts the
 * leading date part off createDate and keeps what follows.
 */
package com.gardalor.wisdommanage.bean;

public class SensorExtDataPower {

    /**
     * Only createDate gets the empty-string initializer; baseId starts as null, so getBaseId
     * returns null until setBaseId is called.
     */
    private String baseId,createDate = "";
    /**
     * The voltage, current, frequency, angle, power factor, power and energy fields come in a, b
     * and c variants. Several groups also have a union variant, which is stored separately and
     * never computed from the other three in this class.
     */
    private float aVoltage = 0f;   // 相电压
    private float bVoltage = 0f;
    private float cVoltage = 0f;
    private float aElectric = 0f;// 相电流
    private float bElectric = 0f;
    private float cElectric = 0f;
    private float aLineT = 0f;//相线温度
    private float bLineT = 0f;
    private float cLineT = 0f;
    /**
     * Unlike the other groups, the line-temperature group has a fourth field, dLineT, with its own
     * getter and setter.
     */
    private float dLineT = 0f;//零线温度
    private float leakElectric = 0f;//漏电流
    private float aFrequency = 0f;//频率
    private float bFrequency = 0f;
    private float cFrequency = 0f;
    private float aVoltageAngle = 0f;//电压夹角
    private float bVoltageAngle = 0f;
    private float cVoltageAngle = 0f;
    private float aElectricAngle = 0f;//电流夹角
    private float bElectricAngle = 0f;
    private float cElectricAngle = 0f;
    private float aPf = 0f;//功率因数
    private float bPf = 0f;
    private float cPf = 0f;
    private float unionPf = 0f;//综合功率因数
    private float aActivePower = 0f;//有功功率
    private float bActivePower = 0f;
    private float cActivePower = 0f;
    private float unionActivePower = 0f;//综合有功功率
    private float aReactivePower = 0f;//无功功率
    private float bReactivePower = 0f;
    private float cReactivePower = 0f;
    private float unionReactivePower = 0f;//综合无功功率
    private float aDisplayEnergy = 0f;//视在能量
    private float bDisplayEnergy = 0f;
    private float cDisplayEnergy = 0f;
    private float unionDisplayEnergy = 0f;//综合视在能量
    /**
     * The two balance values are single stored floats; nothing here derives them from the
     * per-phase currents or voltages.
     */
    private float electricBalance = 0f;//电流不平衡
    private float voltageBalance = 0f;//电压不平衡
    private float aDisplayPower = 0f;//视在功率
    private float bDisplayPower = 0f;
    private float cDisplayPower = 0f;
    private float unionDisplayPower = 0f;//综合视在功率
    private float aActiveEnergy = 0f;//有功电能
    private float bActiveEnergy = 0f;
    private float cActiveEnergy = 0f;
    private float unionActiveEnergy = 0f;//综合有功电能
    /**
     * The Reactice spelling is part of the field, getter and setter names, so any code or data
     * mapping that refers to these values by name must use it exactly as written.
     */
    private float aReacticeEnergy = 0f;//无功电能
    private float bReacticeEnergy = 0f;
    private float cReacticeEnergy = 0f;
    private float unionReacticeEnergy = 0f;//综合无功电能


    /**
     * Returns createDate from index 11 onward when it is longer than 11 characters, and otherwise
     * the whole string. A value shaped like yyyy-MM-dd HH:mm:ss (19 characters) yields HH:mm:ss,
     * while a 10-character date-only value is returned unchanged. createDate must not be null,
     * because length() is called on it directly.
     */
    public String getHappenTime() {
        if (createDate.length() > 11)
            return createDate.substring(11);
        return createDate;
    }

    /**
     * Getters return the stored field as is; none of them converts units or checks for unset
     * values.
     */
    public float getaVoltage() {
        return aVoltage;
    }

    public String getBaseId() {
        return baseId;
    }

    /**
     * Returns the full stored string, unlike getHappenTime, which drops the first 11 characters.
     */
    public String getCreateDate() {
        return createDate;
    }

    public float getbVoltage() {
        return bVoltage;
    }

    public float getcVoltage() {
        return cVoltage;
    }

    public float getaElectric() {
        return aElectric;
    }

    public float getbElectric() {
        return bElectric;
    }

    public float getcElectric() {
        return cElectric;
    }

    public float getaLineT() {
        return aLineT;
    }

    public float getbLineT() {
        return bLineT;
    }

    public float getcLineT() {
        return cLineT;
    }

    public float getdLineT() {
        return dLineT;
    }

    public float getLeakElectric() {
        return leakElectric;
    }

    public float getaFrequency() {
        return aFrequency;
    }

    public float getbFrequency() {
        return bFrequency;
    }

    public float getcFrequency() {
        return cFrequency;
    }

    public float getaVoltageAngle() {
        return aVoltageAngle;
    }

    public float getbVoltageAngle() {
        return bVoltageAngle;
    }

    public float getcVoltageAngle() {
        return cVoltageAngle;
    }

    public float getaElectricAngle() {
        return aElectricAngle;
    }

    public float getbElectricAngle() {
        return bElectricAngle;
    }

    public float getcElectricAngle() {
        return cElectricAngle;
    }

    public float getaPf() {
        return aPf;
    }

    public float getbPf() {
        return bPf;
    }

    public float getcPf() {
        return cPf;
    }

    /**
     * The union getters return their own stored field, not a sum or average of the a, b and c
     * values, so they agree with the per-phase values only if whatever sets them makes it so.
     */
    public float getUnionPf() {
        return unionPf;
    }

    public float getaActivePower() {
        return aActivePower;
    }

    public float getbActivePower() {
        return bActivePower;
    }

    public float getcActivePower() {
        return cActivePower;
    }

    public float getUnionActivePower() {
        return unionActivePower;
    }

    public float getaReactivePower() {
        return aReactivePower;
    }

    public float getbReactivePower() {
        return bReactivePower;
    }

    public float getcReactivePower() {
        return cReactivePower;
    }

    public float getUnionReactivePower() {
        return unionReactivePower;
    }

    public float getaDisplayEnergy() {
        return aDisplayEnergy;
    }

    public float getbDisplayEnergy() {
        return bDisplayEnergy;
    }

    public float getcDisplayEnergy() {
        return cDisplayEnergy;
    }

    public float getUnionDisplayEnergy() {
        return unionDisplayEnergy;
    }

    public float getElectricBalance() {
        return electricBalance;
    }

    public float getVoltageBalance() {
        return voltageBalance;
    }

    public float getaDisplayPower() {
        return aDisplayPower;
    }

    public float getbDisplayPower() {
        return bDisplayPower;
    }

    public float getcDisplayPower() {
        return cDisplayPower;
    }

    public float getUnionDisplayPower() {
        return unionDisplayPower;
    }

    public float getaActiveEnergy() {
        return aActiveEnergy;
    }

    public float getbActiveEnergy() {
        return bActiveEnergy;
    }

    public float getcActiveEnergy() {
        return cActiveEnergy;
    }

    public float getUnionActiveEnergy() {
        return unionActiveEnergy;
    }

    public float getaReacticeEnergy() {
        return aReacticeEnergy;
    }

    public float getbReacticeEnergy() {
        return bReacticeEnergy;
    }

    public float getcReacticeEnergy() {
        return cReacticeEnergy;
    }

    public float getUnionReacticeEnergy() {
        return unionReacticeEnergy;
    }

    /**
     * Accepts null, which getBaseId then returns.
     */
    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    /**
     * Storing null here makes a later getHappenTime call throw NullPointerException; an empty
     * string instead comes back unchanged from getHappenTime.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Setters assign the argument directly with no validation, so negative, NaN or out-of-range
     * floats are stored and read back unchanged.
     */
    public void setaVoltage(float aVoltage) {
        this.aVoltage = aVoltage;
    }

    public void setbVoltage(float bVoltage) {
        this.bVoltage = bVoltage;
    }

    public void setcVoltage(float cVoltage) {
        this.cVoltage = cVoltage;
    }

    public void setaElectric(float aElectric) {
        this.aElectric = aElectric;
    }

    public void setbElectric(float bElectric) {
        this.bElectric = bElectric;
    }

    public void setcElectric(float cElectric) {
        this.cElectric = cElectric;
    }

    public void setaLineT(float aLineT) {
        this.aLineT = aLineT;
    }

    public void setbLineT(float bLineT) {
        this.bLineT = bLineT;
    }

    public void setcLineT(float cLineT) {
        this.cLineT = cLineT;
    }

    public void setdLineT(float dLineT) {
        this.dLineT = dLineT;
    }

    /**
     * Leakage current has a single field, with no a, b or c split.
     */
    public void setLeakElectric(float leakElectric) {
        this.leakElectric = leakElectric;
    }

    public void setaFrequency(float aFrequency) {
        this.aFrequency = aFrequency;
    }

    public void setbFrequency(float bFrequency) {
        this.bFrequency = bFrequency;
    }

    public void setcFrequency(float cFrequency) {
        this.cFrequency = cFrequency;
    }

    public void setaVoltageAngle(float aVoltageAngle) {
        this.aVoltageAngle = aVoltageAngle;
    }

    public void setbVoltageAngle(float bVoltageAngle) {
        this.bVoltageAngle = bVoltageAngle;
    }

    public void setcVoltageAngle(float cVoltageAngle) {
        this.cVoltageAngle = cVoltageAngle;
    }

    public void setaElectricAngle(float aElectricAngle) {
        this.aElectricAngle = aElectricAngle;
    }

    public void setbElectricAngle(float bElectricAngle) {
        this.bElectricAngle = bElectricAngle;
    }

    public void setcElectricAngle(float cElectricAngle) {
        this.cElectricAngle = cElectricAngle;
    }

    /**
     * Power-factor values are stored as given; no check keeps them inside any range.
     */
    public void setaPf(float aPf) {
        this.aPf = aPf;
    }

    public void setbPf(float bPf) {
        this.bPf = bPf;
    }

    public void setcPf(float cPf) {
        this.cPf = cPf;
    }

    /**
     * Setting a union value does not touch the a, b or c fields, and setting those does not update
     * the union value.
     */
    public void setUnionPf(float unionPf) {
        this.unionPf = unionPf;
    }

    public void setaActivePower(float aActivePower) {
        this.aActivePower = aActivePower;
    }

    public void setbActivePower(float bActivePower) {
        this.bActivePower = bActivePower;
    }

    public void setcActivePower(float cActivePower) {
        this.cActivePower = cActivePower;
    }

    public void setUnionActivePower(float unionActivePower) {
        this.unionActivePower = unionActivePower;
    }

    public void setaReactivePower(float aReactivePower) {
        this.aReactivePower = aReactivePower;
    }

    public void setbReactivePower(float bReactivePower) {
        this.bReactivePower = bReactivePower;
    }

    public void setcReactivePower(float cReactivePower) {
        this.cReactivePower = cReactivePower;
    }

    public void setUnionReactivePower(float unionReactivePower) {
        this.unionReactivePower = unionReactivePower;
    }

    public void setaDisplayEnergy(float aDisplayEnergy) {
        this.aDisplayEnergy = aDisplayEnergy;
    }

    public void setbDisplayEnergy(float bDisplayEnergy) {
        this.bDisplayEnergy = bDisplayEnergy;
    }

    public void setcDisplayEnergy(float cDisplayEnergy) {
        this.cDisplayEnergy = cDisplayEnergy;
    }

    public void setUnionDisplayEnergy(float unionDisplayEnergy) {
        this.unionDisplayEnergy = unionDisplayEnergy;
    }

    /**
     * Each balance setter stores one float; electric balance and voltage balance are independent
     * of each other and of the phase fields.
     */
    public void setElectricBalance(float electricBalance) {
        this.electricBalance = electricBalance;
    }

    public void setVoltageBalance(float voltageBalance) {
        this.voltageBalance = voltageBalance;
    }

    public void setaDisplayPower(float aDisplayPower) {
        this.aDisplayPower = aDisplayPower;
    }

    public void setbDisplayPower(float bDisplayPower) {
        this.bDisplayPower = bDisplayPower;
    }

    public void setcDisplayPower(float cDisplayPower) {
        this.cDisplayPower = cDisplayPower;
    }

    public void setUnionDisplayPower(float unionDisplayPower) {
        this.unionDisplayPower = unionDisplayPower;
    }

    /**
     * Energy setters overwrite the stored total rather than adding to the previous value, so any
     * accumulation of readings has to happen before they are called.
     */
    public void setaActiveEnergy(float aActiveEnergy) {
        this.aActiveEnergy = aActiveEnergy;
    }

    public void setbActiveEnergy(float bActiveEnergy) {
        this.bActiveEnergy = bActiveEnergy;
    }

    public void setcActiveEnergy(float cActiveEnergy) {
        this.cActiveEnergy = cActiveEnergy;
    }

    public void setUnionActiveEnergy(float unionActiveEnergy) {
        this.unionActiveEnergy = unionActiveEnergy;
    }

    public void setaReacticeEnergy(float aReacticeEnergy) {
        this.aReacticeEnergy = aReacticeEnergy;
    }

    public void setbReacticeEnergy(float bReacticeEnergy) {
        this.bReacticeEnergy = bReacticeEnergy;
    }

    public void setcReacticeEnergy(float cReacticeEnergy) {
        this.cReacticeEnergy = cReacticeEnergy;
    }

    /**
     * This is the last setter; the class defines no constructor, equals, hashCode or toString, so
     * instances compare by identity.
     */
    public void setUnionReacticeEnergy(float unionReacticeEnergy) {
        this.unionReacticeEnergy = unionReacticeEnergy;
    }
}
