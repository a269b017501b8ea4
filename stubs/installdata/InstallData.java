package installdata;

/**
 * Stand-in for the install-attribution SDK's result: the channel and the JSON parameters.
 */
public class InstallData {

    private final String channel;
    private final String data;

    public InstallData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
