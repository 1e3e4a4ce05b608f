package c.g.a.l;

/** Consent state of the session. */
public class PDPAConsent {
    /** The UID2 id waits for the user to accept the privacy policy. */
    public static boolean pending;
}
