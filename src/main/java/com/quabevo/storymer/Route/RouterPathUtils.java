package com.quabevo.storymer.Route;

/**
 * Route paths named by @Route annotations; RouterUtils builds the same strings.
 */
public class RouterPathUtils {
    public static final String BlueSignActivity = "/sun6/main//slot/blue/sign";
}
