/*
 * Holds fixed integer codes as public static final constants, so that the code starting a request
 * and the code handling its result can match them by value.
 */
package com.quabevo.storymer.Route;

public class RequestCode {

    public final static int REQUEST_CODE_LOGIN_CODE=98;
    public final static int REQUEST_CODE_LOGIN=99;
    public final static int REQUEST_CODE_RIGISTER=100;
    public final static int REQUEST_CODE_SLOT=101;
    public final static int REQUEST_CODE_CASH_DETAIL=102;
    public final static int REQUEST_CODE_SELECT_BANK=102;
    public final static int REQUEST_CODE_PHOTO=114;
    public final static int REQUEST_CODE_BJ_PAY=115;
    public final static int REQUEST_CODE_PHOTO_IDCARD=124;
    public final static int REQUEST_CODE_DC_ADD=125;
}
