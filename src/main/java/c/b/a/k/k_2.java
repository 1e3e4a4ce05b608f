package c.b.a.k;

/** The fandom pages' hosts: images, and the web pages links hand over to. */
public class k_2 {
    public static final String c_4 = "https://media.example/";
    public static final String d = "https://fandom.example/";
}
