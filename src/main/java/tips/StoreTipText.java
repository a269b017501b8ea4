package tips;

/**
 * The title a relation level gives, shown in the store tip.
 */
public class StoreTipText {
    public static String text = "";
}
