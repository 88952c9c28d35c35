/*
 * Holds shared static values: the app's display name, ad unit identifiers filled with placeholder
 * text, key names for order and player-role fields, and an integer probability setting. Several
 * fields are not final, so any code can reassign them at runtime and every reader sees the change.
 */
package com.td.wakuangdaren.csj;

public class Constans {

    public static final String APP_NANME = "挖矿达人挖挖挖";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String FULL_SP_ID = "YOUR_FULL_SP_ID";
    /**
     * Unlike the final IDs around it, this and the banner IDs below can be replaced after startup.
     */
    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static final String SP_ID = "YOUR_SP_ID";
    public static String BANNER_ID_600x260 = "YOUR_BANNER_ID_600x260";
    public static String BANNER_ID_600x90 = "YOUR_BANNER_ID_600x90";
    public static String BANNER_ID_600x300 = "YOUR_BANNER_ID_600x300";
    public static String BANNER_ID_600x400 = "YOUR_BANNER_ID_600x400";

    /**
     * These and the following strings are key names, not data values.
     */
    public static final String APP_ID_PARAM = "appId";
    public static final String CP_ID_PARAM = "cpId";
    public static final String VERSION = "version";

    public static final String ORDER_NUMBER = "orderNumber";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String PRODUCT_DESC = "productDesc";
    public static final String EXT_INFO = "extInfo";


    public static final String CP_ORDER_NUMBER = "cpOrderNumber";

    public static final String ROLE_ID = "roleId";
    public static final String ROLE_NAME = "roleName";
    public static final String LEVEL = "level";
    public static final String VIP = "vip";
    public static final String PARTY = "party";
    public static final String PRODUCT_NAME = "productName";
    public static final String SERVER_NAME = "serverName";
    public static final String BALANCE = "balance";


    /**
     * Boxed and not final, so it can be changed or set to null; unboxing null would throw.
     */
    public static Integer PROBABILITY_VALUE = 20;

}
