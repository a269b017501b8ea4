package app.diag;

import org.json.JSONObject;

public class LogEncoder extends ByteSink
{
    public StringBuilder buffer = new StringBuilder();
    public boolean first = true;

    public LogEncoder(ByteSink byteSink)
    {
        super(byteSink);
    }

    @Override
    public void write(byte[] data)
    {
        String log = CodecUtil.bytesToString(data);
        if (first)
            first = false;
        else
            buffer.append(",");
        // Each write becomes one object, its text a quoted JSON string, comma-separated: writes
        // "a" and "b" give {"log":"a"},{"log":"b"}.
        buffer.append("{\"log\":").append(JSONObject.quote(log)).append("}");
    }

    @Override
    public byte[] flush(byte[] data)
    {
        output = CodecUtil.stringToBytes(buffer.toString());
        first = true;
        buffer.delete(0, buffer.length());
        return output;
    }
}
