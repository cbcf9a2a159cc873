// Stand-in for the platform's android.net.sip, which the Android 15 jar lacks: a failed SIP step.
package android.net.sip;

public class SipException extends Exception {
    public SipException(String message) {
        super(message);
    }
}
