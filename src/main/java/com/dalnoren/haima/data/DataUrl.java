package com.dalnoren.haima.data;

import java.util.Map;

/**
 * Server addresses. The first address comes from the system property "haima.server" (default: this
 * machine); tests and the start command point it at the backend replacement. StartActivity then
 * replaces BASE_URL with the domain the server names and fills INTERFACEList.
 */
public class DataUrl {

    public static String BASE_URL = System.getProperty("haima.server", "http://127.0.0.1:8080/");

    public static String GET_DOMAIN_URL = BASE_URL + "api/domain";

    public static String GET_INTERFACE_ADDRESS = BASE_URL + "api/interface";

    /** Endpoint name to URL, as the interface-address call returns it. */
    public static Map<String, String> INTERFACEList;

    public static String SOCKET_BASE_URL;

    public static int SOCKET_PORT;

    /** The URL for an endpoint name, or "" when the list is not loaded or lacks the name. */
    public static String getUrl(String name) {
        if (INTERFACEList == null || INTERFACEList.get(name) == null) {
            return "";
        }
        return INTERFACEList.get(name);
    }
}
