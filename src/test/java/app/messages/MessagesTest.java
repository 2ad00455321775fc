/*
 * Builds protobuf wire bytes by hand with CodedOutputStream, parses them with the app's message
 * classes, and round-trips requests whose fields are set through static helpers. wire runs a
 * Writer against a fresh stream over a byte buffer and returns the bytes after flushing. entry
 * uses wire to encode a message of two strings, label and text. The list messages nest such
 * messages as length-delimited field 1. Each field number written here must map to the getter that
 * is asserted after the parse.
 */
package app.messages;

import static org.junit.Assert.assertEquals;

import app.config2.Category;
import app.config2.CdnList;
import app.config2.GetCdnsResponse;
import app.config2.GetConfigsV2Request;
import app.config2.Metadata;
import app.config2.CategoryList;
import app.device.ClientInfo;
import app.util.ConfigResponse;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

/** Each message shape of the API, written as the server writes it and parsed back by the app's classes. */
public class MessagesTest {
    /**
     * Lets a test write fields in a lambda while the IOException thrown by CodedOutputStream's
     * writes passes through.
     */
    interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] wire(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writer.write(out);
        // CodedOutputStream buffers internally, so without flush the returned array can be short
        // or empty.
        out.flush();
        return bytes.toByteArray();
    }

    static byte[] entry(String label, String text) throws IOException {
        // Field 1 parses as the label and field 2 as the text, which TextServiceClientTest also
        // relies on.
        return wire(out -> { out.writeString(1, label); out.writeString(2, text); });
    }

    @Test
    public void requestsSetByTheirShimsRoundTrip() throws IOException {
        UserIdRequest request = UserIdRequest.newBuilder().build();
        // The request is built first and its user id set afterwards through a static helper; the
        // round trip shows the id is in the serialized bytes.
        UserIdRequest.setUserIdOf(request, "alice");
        assertEquals("alice", UserIdRequest.parseFrom(request.toByteArray()).getUserId());

        ClientInfo info = (ClientInfo) ClientInfo.newBuilder().build();
        ClientInfo.setIdOf(info, "dev-1");
        ClientInfo.setUserIdOf(info, "alice");
        // No platform is set by hand; the default applied here reads back as ANDROID.
        ClientInfo.setDefaultPlatform(info);
        ClientInfo parsed = ClientInfo.parseFrom(info.toByteArray());
        assertEquals("dev-1", parsed.getId());
        assertEquals("ANDROID", parsed.getPlatform());

        GetConfigsV2Request configs = GetConfigsV2Request.newBuilder().setUserId("bob").build();
        assertEquals("bob", GetConfigsV2Request.parseFrom(configs.toByteArray()).getUserId());
    }

    @Test
    public void responsesParseTheServersBytes() throws IOException {
        assertEquals(7L, VersionInfo.parseFrom(wire(out -> out.writeInt64(1, 7))).getVersion());
        assertEquals("{\"a\":1}", ConfigResponse.parseFrom(wire(out -> out.writeString(1, "{\"a\":1}"))).getData());

        TextList texts = TextList.parseFrom(wire(out -> {
            // Writing field 1 twice appends two entries in order, so the count is 2 and index 1 is
            // Beta.
            out.writeByteArray(1, entry("LBL_A", "Alpha"));
            out.writeByteArray(1, entry("LBL_B", "Beta"));
        }));
        assertEquals(2, texts.getTextsCount());
        assertEquals("Beta", texts.getTexts(1).getText());

        // Field 3's colour string is written but not asserted; field 4 parses as the order, 2.
        byte[] category = wire(out -> { out.writeInt64(1, 3); out.writeString(2, "Games"); out.writeString(3, "#FF0000"); out.writeInt32(4, 2); });
        Category parsedCategory = CategoryList.parseFrom(wire(out -> out.writeByteArray(1, category))).getDataList().get(0);
        assertEquals(3L, parsedCategory.getId());
        assertEquals("Games", parsedCategory.getName());
        assertEquals(2, parsedCategory.getOrder());

        byte[] cdn = wire(out -> { out.writeString(1, "c1"); out.writeString(2, "Main"); out.writeString(3, "cdn.local"); });
        assertEquals("cdn.local", CdnList.parseFrom(wire(out -> out.writeByteArray(1, cdn))).getDataList().get(0).getUrl());
        // The same cdn bytes parse under both CdnList and GetCdnsResponse, since both read their
        // entries from field 1 in the same shape.
        assertEquals("Main", GetCdnsResponse.parseFrom(wire(out -> out.writeByteArray(1, cdn))).getDataList().get(0).getName());

        Metadata metadata = Metadata.parseFrom(wire(out -> { out.writeString(1, "notes"); out.writeInt64(2, 9); out.writeString(3, "img.png"); }));
        assertEquals(9L, metadata.getVersion());
        assertEquals("img.png", metadata.getImage());
    }
}
