package common;

/** The chat on screen: its id ("" when none) and whether the current user is female. */
public class ChatSession {
    public static boolean isFemale;
    public static String currentChatId = "";
}
