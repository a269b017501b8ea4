package gift;

/** A gift was sent: play its animation (svgaUrl) for userid. */
public class GiftAnimEvent {
    public final String userid;
    public final String svgaUrl;

    public GiftAnimEvent(String userid, String svgaUrl) {
        this.userid = userid;
        this.svgaUrl = svgaUrl;
    }
}
