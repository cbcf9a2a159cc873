// Stand-in for the platform's android.net.sip, which the Android 15 jar lacks. The stand-in's
// SipManager registers with no server, so it calls no listener.
package android.net.sip;

public interface SipRegistrationListener {
}
