// Stand-in for the string-hiding class encrypt.pck.JiaMiEncrypted, which no registry serves.
// It holds only the config address that Q_WelcomeActivity reads. Nothing is decoded here: the address
// comes from the system property "jiami.configBaseUrl" and points at this machine by default.
package encrypt.pck;

public class JiaMiEncrypted {
    public static String configBaseUrl = System.getProperty("jiami.configBaseUrl", "http://localhost:8080/config.json");
}
