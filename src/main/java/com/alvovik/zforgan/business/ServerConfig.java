/*
 * Picks the server root URL that every endpoint is built on. A non-null zforgan.server system
 * property always wins; otherwise the static environment field selects one of three fixed URLs.
 */
package com.alvovik.zforgan.business;

public final class ServerConfig {

    private static final String developmentUrl = "http://192.168.1.13:8888";

    private static final String testUrl = "https://203.0.113.1:5554";

    private static final String productionUrl = "https://203.0.113.2:5554";

    /**
     * Changing this after UrlConfig has loaded has no effect there, because UrlConfig copies the
     * result of getBaseUrl once into a static final field.
     */
    private static Environment environment = Environment.PRODUCTION;

    public static String getBaseUrl() {
        // -Dzforgan.server=http://127.0.0.1:<port> points the app at a stand-in server instead.
        if (System.getProperty("zforgan.server") != null) {
            return System.getProperty("zforgan.server");
        } else if (environment == Environment.DEVELOPMENT) {
            return developmentUrl;
        } else if (environment == Environment.TEST) {
            return testUrl;
        } else if (environment == Environment.PRODUCTION) {
            return productionUrl;
        }

        // Reached only if environment is null or a value not tested above. Callers then get an
        // empty base.
        return "";
    }
}
