/*
 * Checks, under Robolectric, how a BaseJsonRequest parses a 200 response. The body should be
 * decoded in the charset named by the Content-Type header, or in UTF-8 when no charset is given. A
 * malformed JSON body should come back as a ParseError instead of a result.
 */
package com.ixbenex.hamdroid.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseJsonRequestTest {

    private static Response<String> parse(byte[] body, Map<String, String> headers) {
        // Only parseNetworkResponse is exercised here, so the URL and the three trailing nulls
        // only satisfy the constructor. No request is ever sent.
        BaseJsonRequest<String> request = new BaseJsonRequest<String>(String.class, Request.Method.GET, "http://localhost/", null, null, null) {
        };
        return request.parseNetworkResponse(new NetworkResponse(200, body, headers, false));
    }

    @Test
    public void theBodyIsDecodedInTheHeadersCharsetOrUtf8() {
        // The letter é is one byte in ISO-8859-1 but two bytes in UTF-8. Only a decoder that
        // honours the quoted charset parameter gets café back from these bytes.
        assertEquals("caf\u00e9", parse("\"caf\u00e9\"".getBytes(StandardCharsets.ISO_8859_1),
                Map.of("Content-Type", "application/json; charset=\"ISO-8859-1\"")).result);
        // With no charset in the header, the two UTF-8 bytes of é must still decode to café, which
        // shows that UTF-8 is the fallback.
        assertEquals("caf\u00e9", parse("\"caf\u00e9\"".getBytes(StandardCharsets.UTF_8),
                Map.of("Content-Type", "application/json")).result);
        // A lone brace is JSON cut short. Even with no headers at all, it must come back as a
        // ParseError in the error field.
        assertTrue(parse("{".getBytes(StandardCharsets.UTF_8), Map.of()).error instanceof ParseError);
    }
}
