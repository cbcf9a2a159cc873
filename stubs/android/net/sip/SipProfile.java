// Stand-in for the platform's android.net.sip, which the Android 15 jar lacks: a SIP account or
// peer, parsed from sip:user@domain. It keeps no password, as the stand-in registers nowhere.
package android.net.sip;

import java.text.ParseException;

public class SipProfile {
    private String userName;
    private String domain;

    public String getUriString() {
        return "sip:" + userName + "@" + domain;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthUserName() {
        return userName;
    }

    /**
     * Always null in this stub, which has no setter for it, unlike the platform, where
     * Builder.setDisplayName supplies one.
     */
    public String getDisplayName() {
        return null;
    }

    public String getProfileName() {
        return userName;
    }

    public String getProtocol() {
        return "UDP";
    }

    public String getProxyAddress() {
        return null;
    }

    public String getSipDomain() {
        return domain;
    }

    public int getPort() {
        return 5060;
    }

    public boolean getAutoRegistration() {
        return true;
    }

    public boolean getSendKeepAlive() {
        return false;
    }

    public static class Builder {
        private final SipProfile profile = new SipProfile();

        public Builder(String username, String serverDomain) throws ParseException {
            this("sip:" + username + "@" + serverDomain);
        }

        public Builder(String uriString) throws ParseException {
            String uri = uriString.startsWith("sip:") ? uriString.substring(4) : uriString;
            int at = uri.indexOf('@');
            if (at <= 0 || at == uri.length() - 1) {
                throw new ParseException("Not a SIP URI: " + uriString, 0);
            }
            profile.userName = uri.substring(0, at);
            profile.domain = uri.substring(at + 1);
        }

        public Builder setPassword(String password) {
            return this;
        }

        public SipProfile build() {
            return profile;
        }
    }
}
