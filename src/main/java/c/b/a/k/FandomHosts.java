package c.b.a.k;

/** The fandom pages' hosts: images, and the web pages links hand over to. */
public class FandomHosts {
    /**
     * Both hosts end in a slash, so paths joined onto them should not repeat it.
     */
    public static final String MEDIA_ENDPOINT = "https://media.example/";
    public static final String WEB_URL = "https://fandom.example/";
}
