package com.quabevo.storymer.bean;

/**
 * Login or register result: the token sent back in the "Token" header, and the account phone.
 */
public class UserLoginBean {

    public String token;
    public String phone;
}
