package com.norsanex.mutils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsanex.mutils.AESUtil;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The converter every backend client uses: AES-encoded replies, plain JSON, and the token error codes. */
public class JsonConverterFactoryTest {

    /** A reply shape with the envelope fields the app's beans read. */
    public static class Envelope {
        String errorcode;
        String message;
        List<String> result;
    }

    private final List<String> calls = new ArrayList<>();

    @After
    public void clearAdapter() {
        // The login adapter is static, so the recorder is cleared to keep it out of other tests.
        LoginUtil.setLoginAdapter(null);
    }

    @SuppressWarnings("unchecked")
    private Envelope convert(String body) throws IOException {
        Converter<ResponseBody, ?> converter = JsonConverterFactory.create()
                .responseBodyConverter(Envelope.class, new Annotation[0], null);
        return (Envelope) converter.convert(ResponseBody.create(MediaType.parse("text/plain"), body));
    }

    private void recordLoginCalls() {
        LoginUtil.setLoginAdapter(new LoginAdapter() {
            public void quietLogin() { calls.add("quiet"); }
            public void repeatLogin() { calls.add("repeat"); }
            public void quitLogin() { calls.add("quit"); }
        });
    }

    @Test
    public void decodesAesRepliesAndReadsPlainJson() throws IOException {
        // The non-ASCII message checks that encoding and decoding keep the text intact.
        String json = "{\"errorcode\":\"00000:ok\",\"message\":\"\u0e2a\u0e27\u0e31\u0e2a\u0e14\u0e35\",\"result\":[\"a\",\"b\"]}";
        Envelope aes = convert(AESUtil.encode(json));
        assertEquals("00000:ok", aes.errorcode);
        assertEquals("\u0e2a\u0e27\u0e31\u0e2a\u0e14\u0e35", aes.message);
        assertEquals(2, aes.result.size());

        // The same JSON is also accepted unencoded.
        Envelope plain = convert(json);
        assertEquals("b", plain.result.get(1));
    }

    @Test(expected = IOException.class)
    public void bodyThatIsNeitherJsonNorAesFails() throws IOException {
        convert("not a reply");
    }

    @Test
    public void expiredTokenLogsInQuietlyAndRepeatLoginGoesToLogin() throws IOException {
        recordLoginCalls();
        convert(AESUtil.encode("{\"errorcode\":\"10003\",\"message\":\"\",\"result\":[]}"));
        convert(AESUtil.encode("{\"errorcode\":\"10012\",\"message\":\"\",\"result\":[]}"));
        // 10003 calls quietLogin, 10012 calls repeatLogin and 10007 calls neither, hence two
        // calls.
        convert(AESUtil.encode("{\"errorcode\":\"10007\",\"message\":\"\",\"result\":[]}"));
        assertEquals(2, calls.size());
        assertEquals("quiet", calls.get(0));
        assertEquals("repeat", calls.get(1));
    }

    @Test
    public void aesIsNotPlainText() {
        String encoded = AESUtil.encode("{\"uidx\":7}");
        // The encoded text must not show the JSON key.
        assertFalse(encoded.contains("uidx"));
        assertTrue(AESUtil.decode(encoded).contains("\"uidx\":7"));
    }
}
