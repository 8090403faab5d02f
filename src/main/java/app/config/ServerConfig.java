/*
 * Keeps the base, RPS and NTM server addresses as shared static fields. Loading the class sets
 * baseUrl from the configured subdomain, and then the hpp.server.url system property can replace
 * all three addresses. setEnvironment derives the addresses again from an environment code and
 * applies the same override last, so a set property always wins.
 */
package app.config;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

public final class ServerConfig {
    public static int environment = -1;
    /**
     * An empty subdomain gives the default host; otherwise the subdomain is put in front of the
     * shared domain.
     */
    public static String baseUrl = ((HppApplication.Globals.getConfigValue().getSubdomain().length() == 0)
            ? "https://app.service.example"
            : "https://" +  HppApplication.Globals.getConfigValue().getSubdomain() + ".service.example");

    public static String rpsUrl = "";
    public static String ntmUrl = "";

    static {
        // Static initializers run in source order, so this runs after baseUrl is computed and can
        // overwrite it.
        useServerSetting();
    }

    // 0 selects the release servers, 1 the staging servers, 2 the development servers
    public static void setEnvironment(int env) {
        environment = env;
        // Code 0 repeats the subdomain rule and 1 picks staging; every other value, such as -1 or
        // 3, falls to the development host.
        String str = environment == 0
                ? HppApplication.Globals.getConfigValue().getSubdomain().length() == 0 ?  "https://app.service.example"
                : "https://" + HppApplication.Globals.getConfigValue().getSubdomain()+ ".service.example"
                : environment != 1
                ? "https://dev-app.service.example"
                : "https://stage-app.service.example";
        baseUrl = str;
        // A code outside 0 to 2 keeps this release address.
        String str2 = "https://fido.company.example/RPS/HanBj/Interface";
        if (environment == 0) {
            str2 = "https://fido.company.example/RPS/HanBj/Interface";
        } else if (environment == 1) {
            str2 = "https://203.0.113.1:18920/RPS/HanBj/Interface";
        } else if (environment == 2) {
            str2 = "https://203.0.113.2:18920/RPS/HanBj/Interface";
        }

        rpsUrl = str2;
        // Only code 2 selects the development NTM host.
        String str3 = environment == 0 ? "https://ntm.company.example" : environment == 1 ? "https://ntm.company.example" : environment == 2 ? "https://ntm-dev.company.example" : "https://ntm.company.example";

        ntmUrl = str3;
        useServerSetting();
    }

    /** The system property hpp.server.url, when set, points every server address at that server. */
    public static void useServerSetting() {
        String url = System.getProperty("hpp.server.url");
        if (url == null || url.isEmpty()) {
            return;
        }
        baseUrl = url;
        rpsUrl = url + "/RPS/HanBj/Interface";
        ntmUrl = url + "/ntm";
    }

}
