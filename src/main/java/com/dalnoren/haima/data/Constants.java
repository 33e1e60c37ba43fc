package com.dalnoren.haima.data;

public class Constants {

    /** Invite code brought by an OpenInstall wake-up. */
    public static String INVITE_CODE;
}
