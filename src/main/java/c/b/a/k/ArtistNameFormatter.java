package c.b.a.k;

/** An artist's display name: the nickname, then the full name and surname, on a new line when asked. */
public class ArtistNameFormatter {
    public String format(String nickName, String fullName, String surname, boolean newLine, boolean english) {
        // Trimmed so an empty name part leaves no stray space: "Ann" and "" give "Ann".
        String name = (fullName + " " + surname).trim();
        if (nickName == null || nickName.isEmpty()) {
            return name;
        }
        return nickName + (newLine ? "\n" : " ") + name;
    }
}
