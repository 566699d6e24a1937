/*
 * Holds one contact's name, department, phone, short number and email behind getters, with every
 * field starting as an empty string instead of null.
 */
package com.gardalor.wisdommanage.view.sidebar;

/**
 * 通讯录联系人
 */
public class Contact {

    private String name = "";
    private String department = "";
    private String phone = "";
    private String shortPhone = "";//短号
    private String email = "";

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPhone() {
        return phone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public String getEmail() {
        return email;
    }
}
