package c.g.a.l;

/** Privacy-policy (PDPA) consent state while the app runs. */
public class PDPAConsent {
    /** The UID2 id waits for the user to accept the privacy policy. */
    public static boolean pending;
}
