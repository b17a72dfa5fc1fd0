package com.quabevo.storymer.contact;

/**
 * Route paths and extra keys of the scan-to-pay screens. The paths are used in @Route, so they
 * must stay compile-time constants.
 */
public class Constants {

    /**
     * 扫码收款
     */
    public final static String ACTIVITY_URL_SCAN_PAY = "/sun6/main//scan";

    /**
     * 收款码
     */
    public final static String ACTIVITY_URL_SCAN_PAY_CODE = "/sun6/main//scan/sk";

    /**
     * Extra keys; they must equal the keys RouterUtils sends ("type" and "KT_MONEY").
     */
    public final static String ROUTE_TYPE = "type";

    public final static String ROUTE_MONEY = "KT_MONEY";

}
