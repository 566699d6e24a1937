/*
 * Holds one previously used account name, set once by the constructor and read back through
 * getUser.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 登录过的账号，保存在 "loginlist" 中
 */
public class LoginBean {

    private String user;

    public LoginBean(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
